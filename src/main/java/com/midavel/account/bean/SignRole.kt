/*
 * Response envelope of code, message and a list of nullable integers.
 */
package com.midavel.account.bean

class SignRole {
    val code: Int? = null
    val msg: String? = null
    var data: List<Int?>? = null
}
