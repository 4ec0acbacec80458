/*
 * Uses the same key mapping as TaskDetails and adds type and ids. Here totalNum is an Int, so a
 * non-numeric JSON string fails Gson parsing.
 */
package com.midavel.account.bean

import com.google.gson.annotations.SerializedName

class TaskItem {
    @SerializedName("task_name")
    val taskName: String? = null

    @SerializedName("task_type")
    val taskType: String? = null
    val type: String? = null
    val date: String? = null
    val ids: List<String?>? = null
    val coin: Int? = null
    val num: Int? = null

    @SerializedName("total_num")
    val totalNum: Int? = null
}
