/*
 * Shared do-nothing callback for two nullable Boolean arguments, ignoring both values.
 */
package com.tencent.nbagametime.component.chat

typealias BindDataNoOpThird = (Boolean?, Boolean?) -> Unit

val BindDataNoOpThirdUnit: BindDataNoOpThird = { _, _ -> }
