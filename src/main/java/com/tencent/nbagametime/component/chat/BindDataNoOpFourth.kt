/*
 * Shared do-nothing callback for two nullable Boolean arguments, ignoring both values.
 */
package com.tencent.nbagametime.component.chat

typealias BindDataNoOpFourth = (Boolean?, Boolean?) -> Unit

val BindDataNoOpFourthUnit: BindDataNoOpFourth = { _, _ -> }
