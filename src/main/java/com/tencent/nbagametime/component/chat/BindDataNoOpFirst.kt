/*
 * Shared do-nothing callback for two nullable Boolean arguments, ignoring both values.
 */
package com.tencent.nbagametime.component.chat

typealias BindDataNoOpFirst = (Boolean?, Boolean?) -> Unit

val BindDataNoOpFirstUnit: BindDataNoOpFirst = { _, _ -> }
