/*
 * Holds one settings row's display data and callbacks; a non-null onJump turns the row into a jump
 * link instead of a toggle.
 */
package com.tencent.nbagametime.component.setting.push

import android.content.Context

class PushSwitchItem {
    var pushSwitchType: TeamPushSwitchType? = null
    var isFollowed = false
    var switchName = "----"
    var switchDes = "----"
    var icon = ""
    var isOpen = false
    var showLogo = true
    var onSwitchChange: ((Boolean, PushSwitchItem, Context) -> Unit?)? = null
    var onJump: ((PushSwitchItem) -> Unit)? = null
}
