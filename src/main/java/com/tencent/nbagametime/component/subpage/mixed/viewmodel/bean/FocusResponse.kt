/*
 * Wraps a nullable list of focus items, which defaults to null.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class FocusResponse(val focus: List<FocusData>? = null)
