/*
 * Holds a response with a code, a message and a Long payload, and as a data class it compares by
 * value.
 */
package com.midavel.account.bean

data class AppInstallDetail(
    var code: Int? = null,
    var data: Long? = null,
    var msg: String? = null
)
