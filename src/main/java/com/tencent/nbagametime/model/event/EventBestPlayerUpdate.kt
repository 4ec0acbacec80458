/*
 * Has the same fields and empty defaults as EventBestPlayer, but it is a distinct type, so
 * instances of the two never compare equal.
 */
package com.tencent.nbagametime.model.event

import com.tencent.nbagametime.model.PlayerDetailBean

data class EventBestPlayerUpdate(val bestPlayer: List<PlayerDetailBean> = mutableListOf(),val data:String ="")
