/*
 * Report reason option with a fixed code and description, plus a mutable choose flag.
 */
package com.midavel.account.bean.comment

data class ReportSeason(
        val code: Int,
        val desc: String,
        var choose: Boolean
)
