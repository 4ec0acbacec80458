/*
 * Holds user details for display, such as team visuals, nickname and balance. Balance defaults to
 * zero, and the other fields start null.
 */
package com.midavel.account.bean

class DisplayUserInfo {
    var teamColorRes: Int? = null
    var teamlogo: String? = null
    var teamBg: String? = null
    var moreBg: Int? = null
    var nickname: String? = null
    var balance: Int = 0
}
