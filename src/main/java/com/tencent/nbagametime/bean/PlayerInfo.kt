/*
 * A mutable player record of string fields, each defaulting to empty rather than null.
 */
package com.tencent.nbagametime.bean

import androidx.annotation.Keep

@Keep
class PlayerInfo {
    var name: String = ""
    var playerId : String = ""
    var darkTeamLogo: String = ""
    var lightTeamLogo: String = ""
    var playerAvatar: String = ""
    var basicDes: String = ""

}
