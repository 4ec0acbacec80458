/*
 * Holds a list of PlayerDetailBean and a string, both of which default to empty when they are
 * omitted.
 */
package com.tencent.nbagametime.model.event

import com.tencent.nbagametime.model.PlayerDetailBean

data class EventBestPlayer(val bestPlayer: List<PlayerDetailBean> = mutableListOf(),val data:String ="")
