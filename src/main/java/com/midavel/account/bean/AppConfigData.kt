/*
 * Holds app configuration parsed by Gson, mapping snake_case JSON keys to the QQ and weixin app
 * identifiers and the teenager-mode start and end times.
 */
package com.midavel.account.bean

import com.google.gson.annotations.SerializedName

class AppConfigData(
    @SerializedName("qq_app_id")
    var qqAppId: String? = null,
    @SerializedName("teenager_end_time")
    var teenagerEndTime: String? = null,
    @SerializedName("teenager_start_time")
    var teenagerStartTime: String? = null,
    @SerializedName("weixin_app_id")
    var weixinAppId: String? = null,
    @SerializedName("weixin_app_secret")
    var weixinAppSecret: String? = null
)
