/*
 * Single-string holder whose data property can be reassigned after construction.
 */
package com.tencent.nbagametime.bean

data class EventSingAgain(var data: String)
