/*
 * Response envelope of code, message and a list of possibly null task items.
 */
package com.midavel.account.bean

class PickTasks {
    val code: Int? = null
    val msg: String? = null
    var data: List<TaskItem?>? = null
}
