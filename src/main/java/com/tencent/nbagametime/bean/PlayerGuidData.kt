/*
 * Wraps one nullable PlayerInfo, which stays null until it is assigned.
 */
package com.tencent.nbagametime.bean

import androidx.annotation.Keep

@Keep
class PlayerGuidData {

    var playerInfo: PlayerInfo? = null
}
