/*
 * Wraps one mutable string; as a data class, equality compares only that string.
 */
package com.tencent.nbagametime.model

data class EventSingAgain(var data: String)
