/*
 * User detail model where every field is a nullable var that starts at null, so callers must
 * handle absent values, including total_pick.
 */
package com.midavel.account.bean

/**
* Describe:用户详情
*/
class UserInfo {
    /**
     * 用户类型
     */
    var user_type:Int? = null
    /**
     * 昵称
     */
    var nickname:String? = null
    /**
     * 头像
     */
    var avatar:String? = null

    var total_pick:Int? = null

    /**
     * 分享码（投注）
     */
    var share_key:String? = null

    /**
     * 是否在冷却期间
     */
    var in_cooling_off_period : Boolean? = null

}
