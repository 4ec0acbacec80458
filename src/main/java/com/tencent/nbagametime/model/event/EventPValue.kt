package com.tencent.nbagametime.model.event

/**
 * Pairs an immutable Int position with a PSource value that is either P or Normal.
 */
data class EventPValue(val position: Int, val source: PSource)
