/*
 * Data class wrapping one mutable nullable String, so equality compares that value and changes if
 * it is reassigned.
 */
package com.tencent.nbagametime.events

data class EventPickRule(var data: String?)
