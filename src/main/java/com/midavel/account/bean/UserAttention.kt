/*
 * Wraps a code, msg and list, but only data can be set outside the class.
 */
package com.midavel.account.bean

/**
* Describe:用户关注的球队列表
*/
class UserAttention {
    var code:Int? = null
        private set
    var msg:String? = null
        private set
    var data:List<UserAttentionItem>? = null
}
