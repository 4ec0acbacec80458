/*
 * Holds nullable notify and push flags plus a list of per-team switches.
 */
package com.tencent.nbagametime.bean.push

data class PushSwitchConfig(
        val notify_on: Boolean?, val push_on: Boolean?, val team_switchs: List<TeamSwitch>?)
