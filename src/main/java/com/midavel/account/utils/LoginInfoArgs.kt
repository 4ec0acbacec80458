/*
 * Holds the string keys under which account, login token, third-party login, profile and follow
 * data are stored and read. Code must use these constants, because data saved under a key string
 * is found only by that exact string.
 */
package com.midavel.account.utils

object LoginInfoArgs {
    const val PREF_USER_NICK = "pref_user_nick"
    /**
     * The stored key string differs from the constant's name. Changing it leaves data saved under
     * the old string unreachable.
     */
    const val PREF_USER_NBALOGIN = "pref_user_nbalogin_new_7.5.0"
    /**
     * The string is "serve", not "server"; both writers and readers must use the constant.
     */
    const val PREF_SERVER_TOKEN = "pref_serve_token"
    const val PREF_FAVORITE_TEAM_ID = "pref_favorite_team_id"//爱好球队ID

    // 用户
    const val PREF_USER_UUID = "pref_user_uuid"
    const val PREF_SHARE_KEY = "pref_share_key" // 分享秘钥
    const val PREF_USER_ICON = "pref_user_icon"
    const val PREF_USER_STATUS = "pref_user_status" // 账户状态
    const val PREF_USER_CUSTOMID = "pref_user_customid"
    const val PREF_USER_VIP = "pref_user_vip"

    /**
     * This key string has a capital B; lookups by literal text are case-sensitive.
     */
    const val PREF_BALANCE = "pref_Balance"//余额

    // 第三方登录信息
    const val PREF_USER_LOGINTYPE = "pref_user_logintype"
    const val PREF_USER_VENDORID = "pref_user_vendorid"
    const val PREF_USER_OPENID = "pref_user_openid"

    const val PREF_USER_TOKEN = "pref_user_token"
    /**
     * Each token key here has a matching expiry-time key stored beside it.
     */
    const val PREF_USER_TOKENEXPIRE = "pref_user_tokenexpire"
    const val PREF_USER_LSKEY = "pref_user_lskey"
    const val PREF_USER_LSKEYEXTIME = "pref_user_lskeyextime"
    const val PREF_USER_SKEY = "pref_user_skey"
    const val PREF_USER_SKEYEXTIME = "pref_user_skeyextime"

    // 微信相关
    const val PREF_USER_WXACT = "pref_user_wxact"
    const val PREF_USER_WXEXPIRES = "pref_user_wxexpires"
    const val PREF_USER_WXRT = "pref_user_wxrt"
    const val PREF_USER_WXOPID = "pref_user_wxopid"

    // QQ相关
    const val PREF_USER_QQCTOKEN = "pref_user_qqctoken"
    const val PREF_USER_QQCOpenID = "pref_user_qqcopenid"

    // 关注等数据
    const val PREF_FOLLOWS = "pref_follows"
    const val PREF_FANS = "pref_fans"
    const val PREF_IN_COOLING_OFF_PERIOD = "pref_in_cooling_off_period"

    // 性别
    const val PREF_GENDER = "pref_gender"

    // 总计推荐次数
    const val PREF_TOTAL_PICK = "pref_total_pick"

    const val PREF_HOME_TEAM = "pref_home_team"
    const val PREF_USER_UIN = "pref_user_uin"
    const val PREF_USER_SECRET = "pref_user_secret"
    const val PREF_USER_PHONE = "pref_user_phone" // 手机号
    /**
     * The key string drops the "_key" suffix that the constant name carries.
     */
    const val PREF_EXPIRED_AT_KEY = "pref_expired_at" // 过期时间
    const val PREF_USER_UNION_ID = "pref_user_union_id"
}
