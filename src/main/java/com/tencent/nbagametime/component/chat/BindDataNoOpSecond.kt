/*
 * Shared do-nothing callback for two nullable Boolean arguments, ignoring both values.
 */
package com.tencent.nbagametime.component.chat

typealias BindDataNoOpSecond = (Boolean?, Boolean?) -> Unit

val BindDataNoOpSecondUnit: BindDataNoOpSecond = { _, _ -> }
