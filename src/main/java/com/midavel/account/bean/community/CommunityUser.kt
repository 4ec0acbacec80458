/*
 * Serializable user summary with mutable fields and a check for whether the user can be followed.
 */
package com.midavel.account.bean.community

import java.io.Serializable

class CommunityUser(
    var avatar: String? = null,
        var id: Int? = null,
        var nickname: String? = null,
        var userRelation: Int = 0,
        var type : Int? = null) : Serializable {
    /**
     * Needs a real id: both null and 0 give false.
     */
    fun canAttention(): Boolean = id != null && (id ?: 0) != 0
}
