/*
 * Holds a Gson-parsed token response; snake_case keys map to camelCase properties, and absent keys
 * keep the listed defaults.
 */
package com.midavel.apiservice.bean.wx

import com.google.gson.annotations.SerializedName

data class WxResponse(
    @SerializedName("access_token")
    var accessToken: String = "",
    @SerializedName("expires_in")
    var expiresIn: Long = 0,
    @SerializedName("refresh_token")
    var refreshToken: String = "",
    var openid: String? = null,
    var scope: String? = null,
    var unionid: String? = null,
    var errcode: Int? = null

)
