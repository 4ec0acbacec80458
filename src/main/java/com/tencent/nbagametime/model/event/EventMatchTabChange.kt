/*
 * Holds one mutable Int position, and data class equality compares only that value.
 */
package com.tencent.nbagametime.model.event

data class EventMatchTabChange(var position: Int)
