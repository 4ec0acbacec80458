/*
 * Holds one team's display data and four mutable push flags, written by controlSwitch and read
 * back by toMap under the same TeamPushSwitchType names.
 */
package com.tencent.nbagametime.bean.push

import com.tencent.nbagametime.component.setting.push.TeamPushSwitchType

import java.io.Serializable

/**
 * 球队信息
 *
 */
class TeamSwitch : Serializable {
    val abbr: String? = null
    val logo: String? = null
    val teamLogoDark: String? = null// 球队暗色图标
    val name: String? = null
    val city: String? = null
    val team_id: Int? = null
    val desc: String? = null
    val push_on: Boolean = false
    val followed: Boolean = false

    /**
     * excite_time pairs with the DecisiveMoment key.
     */
    var start_time: Boolean = false
    var half_time: Boolean = false
    var excite_time: Boolean = false
    var end_time: Boolean = false


    /**
     * Keys follow GameStart, HalfTime, DecisiveMoment, GameEnd order; with only half_time set,
     * just HalfTime maps to true.
     */
    fun toMap(): Map<String, Boolean> {
        return mapOf(
                TeamPushSwitchType.GameStart.name to start_time,
                TeamPushSwitchType.HalfTime.name to half_time,
                TeamPushSwitchType.DecisiveMoment.name to excite_time,
                TeamPushSwitchType.GameEnd.name to end_time
        )
    }

    /**
     * start_time is the new value for whichever flag switchType names; unmatched names change
     * nothing.
     */
    fun controlSwitch(switchType: String, start_time: Boolean) {
        if (switchType == TeamPushSwitchType.GameStart.name) {
            this.start_time = start_time
        } else if (switchType == TeamPushSwitchType.HalfTime.name) {
            this.half_time = start_time
        } else if (switchType == TeamPushSwitchType.DecisiveMoment.name) {
            this.excite_time = start_time
        } else if (switchType == TeamPushSwitchType.GameEnd.name) {
            this.end_time = start_time
        }
    }
}
