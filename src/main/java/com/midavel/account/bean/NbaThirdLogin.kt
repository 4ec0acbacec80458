package com.midavel.account.bean

import com.google.gson.annotations.SerializedName

/**
 * Answer of the third-party login (WeChat / QQ): who the vendor account is and, once bound, the
 * member id and phone.
 */
class NbaThirdLogin {
    class LoginResult {
        @SerializedName("union_id")
        var unionId: String? = null
        @SerializedName("open_id")
        var openId: String? = null
        @SerializedName("nickname")
        var nickName: String? = null
        var avatar: String? = null
        var cid: String? = null
        @SerializedName("mobile_phone")
        var mobilePhone: String? = null
    }
}
