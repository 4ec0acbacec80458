package com.midavel.account.bean

/**
 * Token handed out for a member after login or phone binding.
 */
class NbaToken {
    class ServerToken {
        var token: String = ""
        var share_key: String = ""
        var user_type: Int? = null
    }
}
