/*
 * Holds a response carrying a code, a message and a list of followed items, and only the list can
 * be set from outside.
 */
package com.midavel.account.bean

class AllTeam {

    var code: Int? = null
        private set
    var msg: String? = null
        private set
    var data: List<UserAttentionItem>? = null

}
