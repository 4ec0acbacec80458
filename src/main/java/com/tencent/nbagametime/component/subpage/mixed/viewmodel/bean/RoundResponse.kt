/*
 * Wraps the optional list of RoundData operations from one response.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class RoundResponse(
    val operations: List<RoundData>? = null
)
