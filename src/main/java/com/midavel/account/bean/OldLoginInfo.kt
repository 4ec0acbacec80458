/*
 * Holds one user's login session as mutable fields: keys with expiry times, profile data, QQ and
 * WeChat tokens, and account counters. Each field starts at zero, false, an empty string or -1.
 * The one derived value, nbaLoginProvider, is recomputed from loginType on every read.
 */
package com.midavel.account.bean

import com.midavel.account.manager.NbaLoginProviderType

class OldLoginInfo {

    var lskeyExpireTime: Long = 0
    var skeyExpireTime: Long = 0
    var isLogin = false
    var vendor_id = ""

    var uin: String = ""
    var union_id: String = ""
    var skey: String = ""
    var lskey: String = ""

    var nickName: String = ""
    var homeTeam: String = ""
    var gender: Int = 0
    var avatar: String = ""
    var token: String = ""
    var tokenExpire: String = ""
    var uuid: String = ""

    var secret: String = ""

    var openId: String = ""
    var customId: String = ""

    var qqcToken: String = ""
    var qqcOpenID: String = ""

    var wxAccessToken: String = ""
    var wxRefreshToken: String = ""
    var wxExpireTime: String = ""
    var wxOpenId: String = ""
    var phone: String = ""

    var total_pick = 0
    var balance = 0
    /**
     * The default of -1 is not 0, so a fresh instance reports the WeChat provider.
     */
    var loginType: Int = -1
    var wxLoginCode: String = ""
    var apiToken: String = ""
    var share_key: String = ""
    var expired: String = ""
    var user_status = -1
    var user_type = 0
    var home_team: String = ""
    var in_cooling_off_period = false

    /**
     * loginType 0 maps to QQ, and every other value, 1 and -1 alike, maps to WeChat.
     */
    val nbaLoginProvider: Int get() =
        if (loginType == 0) NbaLoginProviderType.QQ.type else NbaLoginProviderType.WeChat.type
}
