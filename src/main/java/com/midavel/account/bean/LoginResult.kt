/*
 * Holds the result of a login: the session token and expiry, the user type and status, profile
 * fields, follow counts and pick totals.
 */
package com.midavel.account.bean

class LoginResult {
    /**
     * cid : null
     * expired_at : 0
     * gender : 0
     * nickname :
     * token :
     * user_type : 0
     */
    var gender: Int = 0
    /**
     * user_status and cid start null, while the other fields start with non-null defaults, so
     * readers must check these two before use.
     */
    var user_status: Int? = null
    var in_cooling_off_period = false
    var user_type: Int = 0
    var token: String = ""
    var balance = 0
    var expired_at: Int = 0
    var share_key = ""

    /**
     * 手机号码
     */
    var mobile_phone = ""
    var home_team = ""

    /**
     * 主场队id
     */
    var favorite_team_id = ""

    /**
     * 关注数
     */
    var follows: Int? = 0

    /**
     * 被关注数
     */
    var fans: Int? = 0

    /**
     * pick相关
     */
    var total_pick = 0

    var nickname: String = ""
    var avatar: String = ""
    var cid: Int? = null
}
