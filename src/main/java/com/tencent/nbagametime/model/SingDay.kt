/*
 * Mutable day entry whose dayIndex alone is fixed after construction.
 */
package com.tencent.nbagametime.model

data class SingDay(
        var daysDesc: String,
        var pValue: String,
        var days: Int,
        val dayIndex: Int,
        var signSuccess: Boolean
)
