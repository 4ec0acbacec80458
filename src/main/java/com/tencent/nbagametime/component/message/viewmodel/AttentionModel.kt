/*
 * Gson mapping for one page of the follow list: endIdx is the cursor for the next request,
 * nextPage says whether more pages remain, and rows holds each follower entry. Every parameter has
 * a default, so Kotlin adds a no-argument constructor and omitted fields keep their defaults.
 */
package com.tencent.nbagametime.component.message.viewmodel

import com.google.gson.annotations.SerializedName

data class AttentionModel(
    @SerializedName("endIdx")
    var endIdx: Long = 0,
    @SerializedName("nextPage")
    var nextPage: Boolean? = false,
    @SerializedName("rows")
    var rows: List<AttentionItem> = mutableListOf()
) {
    data class AttentionItem(
        @SerializedName("createDt")
        var createDt: Long = 0,
        @SerializedName("user")
        var user: User? = null
    ) {
            /**
             * userRelation is passed unchanged to the follow control's setStatus.
             */
            data class User(
                @SerializedName("avatar")
                var avatar: String? = "",
                @SerializedName("id")
                var id: Int = 0,
                @SerializedName("nickname")
                var nickname: String? = "",
                @SerializedName("type")
                var type: Int = 0,
                @SerializedName("userRelation")
                var userRelation: Int = 0
            )
    }
}
