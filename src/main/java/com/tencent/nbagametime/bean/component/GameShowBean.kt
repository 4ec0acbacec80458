/*
 * Gson model for one game entry, holding its link, image and id. Each field is null when the JSON
 * key is missing.
 */
package com.tencent.nbagametime.bean.component

import com.google.gson.annotations.SerializedName

data class GameShowBean (
    @SerializedName("gameUrl")
    var gameUrl: String?=null,
    @SerializedName("gameImage")
    var gameImage: String?=null,
    @SerializedName("gameId")
    var gameId: String?=null)
