/*
 * Response envelope of code, message and a list of possibly null task details.
 */
package com.midavel.account.bean

class PickDetails {
    val code: Int? = null
    val msg: String? = null
    var data: List<TaskDetails?>? = null
}
