package com.midavel.account.bean

/**
 * Answer of the phone binding: the member id the phone now belongs to.
 */
class NbaBindPhone {
    class BindRes {
        var cid: String? = null
    }
}
