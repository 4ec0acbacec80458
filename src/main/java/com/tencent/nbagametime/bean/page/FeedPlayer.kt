/*
 * Serializable player model for feed items; Gson maps its mixed snake_case and PascalCase keys,
 * activte included under its own name, and only the first four fields are mutable.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedPlayer(
    @SerializedName("player_id")
    var playerId: String = "",
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("last_name")
    var lastName: String = "",
    @SerializedName("player_code")
    var playerCode: String = "",
    @SerializedName("NewsId")
    val newsId: String? = "",
    @SerializedName("SourceVID")
    val sourceVID: String? = "",
    @SerializedName("team_id")
    val teamId: String? = "",
    @SerializedName("CreatedAt")
    val createdAt: String? = "",
    @SerializedName("UpdatedAt")
    val updatedAt: String? = "",
    val activte : Boolean? = false
) : Serializable
