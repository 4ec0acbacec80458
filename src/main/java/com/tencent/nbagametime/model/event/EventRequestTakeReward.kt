/*
 * Holds one mutable, nullable String named rid.
 */
package com.tencent.nbagametime.model.event

data class EventRequestTakeReward(var rid: String?)
