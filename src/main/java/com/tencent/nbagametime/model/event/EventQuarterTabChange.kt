package com.tencent.nbagametime.model.event

/**
 * Holds one mutable Int position, in a type kept separate from EventMatchTabChange.
 */
data class EventQuarterTabChange(var position: Int)
