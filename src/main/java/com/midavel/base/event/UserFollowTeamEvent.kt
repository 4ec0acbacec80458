/*
 * Mutable event payload carrying a follow id and a nullable follow status.
 */
package com.midavel.base.event

class UserFollowTeamEvent {
    var followId:String = ""
    var followStatus:Int? = null

    constructor(followId: String ,followStatus: Int?) {
        this.followId = followId
        this.followStatus = followStatus
    }
}
