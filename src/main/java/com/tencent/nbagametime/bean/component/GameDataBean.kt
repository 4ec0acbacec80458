/*
 * Gson model for the game section: a list of game entries, a URL and two display flags. Every
 * field is nullable, so callers must handle a key the JSON leaves out.
 */
package com.tencent.nbagametime.bean.component

import com.google.gson.annotations.SerializedName

data class GameDataBean (
    @SerializedName("gameDetailList")
    var gameDetailList: List<GameShowBean>?=null,
    @SerializedName("stubUrl")
    var stubUrl: String?=null,
    @SerializedName("show")
    var show: Boolean?=null,
    @SerializedName("ticketShow")
    var ticketShow: Boolean?=null
)
