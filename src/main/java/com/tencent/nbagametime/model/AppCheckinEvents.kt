/*
 * Pairs two non-null Int counts, pending and required, in a mutable data class.
 */
package com.tencent.nbagametime.model

data class AppCheckinEvents(
    var pending: Int,
    var required: Int
)
