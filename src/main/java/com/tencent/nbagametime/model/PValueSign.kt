/*
 * Groups a task's date, type, totals and coin with a mutable list of SingDay entries.
 */
package com.tencent.nbagametime.model

import java.util.ArrayList

data class PValueSign(
    val date: String,
    val taskType: String,
    val totalNum: Int,
    var days: Int, //签了多久
    val taskName: String,
    val coin: Int,
    var daysDesc: ArrayList<SingDay>,
    val signForP: String
)
