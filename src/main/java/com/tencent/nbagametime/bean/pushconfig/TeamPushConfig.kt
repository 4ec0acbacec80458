/*
 * Holds four per-game push flags as a mutable config, set one at a time through controlSwitch and
 * exported by toMap keyed by TeamPushSwitchType names.
 */
package com.tencent.nbagametime.bean.pushconfig

import com.tencent.nbagametime.component.setting.push.TeamPushSwitchType

class TeamPushConfig {
    var gameStart: Boolean = false
    var halfTime: Boolean = false
    var decisiveMoment: Boolean = false
    var gameEnd: Boolean = false

    /**
     * With the defaults, all four keys map to false.
     */
    fun toMap(): Map<String, Boolean> {
        return mapOf(
                TeamPushSwitchType.GameStart.name to gameStart,
                TeamPushSwitchType.HalfTime.name to halfTime,
                TeamPushSwitchType.DecisiveMoment.name to decisiveMoment,
                TeamPushSwitchType.GameEnd.name to gameEnd
        )
    }

    /**
     * gameStart carries the value for whichever flag switchType names; an unknown name is ignored.
     */
    fun controlSwitch(switchType: String, gameStart: Boolean) {
        if (switchType == TeamPushSwitchType.GameStart.name) {
            this.gameStart = gameStart
        } else if (switchType == TeamPushSwitchType.HalfTime.name) {
            this.halfTime = gameStart
        } else if (switchType == TeamPushSwitchType.DecisiveMoment.name) {
            this.decisiveMoment = gameStart
        } else if (switchType == TeamPushSwitchType.GameEnd.name) {
            this.gameEnd = gameStart
        }
    }
}
