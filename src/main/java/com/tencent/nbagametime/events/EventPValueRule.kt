/*
 * Data class wrapping one Boolean, hide, so equality compares only that flag.
 */
package com.tencent.nbagametime.events

data class EventPValueRule(val hide: Boolean)
