/*
 * Gson maps snake_case keys to camelCase properties through SerializedName, while date, coin and
 * num keep their own names. Here totalNum is a String, unlike in TaskItem.
 */
package com.midavel.account.bean

import com.google.gson.annotations.SerializedName

class TaskDetails {
    @SerializedName("task_name")
    val taskName: String? = null

    @SerializedName("task_type")
    val taskType: String? = null
    val date: String? = null
    val coin: Int? = null

    @SerializedName("get_to_use")
    val getToUse: Int? = null
    val num: Int? = null

    @SerializedName("total_num")
    val totalNum: String? = null
}
