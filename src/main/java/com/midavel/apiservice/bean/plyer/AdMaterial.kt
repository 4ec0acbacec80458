/*
 * Holds one ad material record decoded with Gson; seven fields map to explicit JSON keys, while
 * placementId, senarioId and extend fall back to their property names.
 */
package com.midavel.apiservice.bean.plyer

import com.google.gson.annotations.SerializedName

/**
 * jumpUrl is the only var here, so it alone can be reassigned after construction.
 */
data class AdMaterial(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("duration")
    val duration: Int? = 0,
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("jumpUrl")
    var jumpUrl: String? = "",
    @SerializedName("mid")
    val mid: String? = "",
    @SerializedName("provider")
    val provider: String? = "",
    @SerializedName("title")
    val title: String? = "",

    val placementId: String? = "",
    val senarioId: String? = "",
    val extend: String? = "",
)
