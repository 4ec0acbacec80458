/*
 * Gson-mapped response listing ad materials per site. Every field is nullable with an empty
 * default.
 */
package com.midavel.video_player_ui.entry

import com.google.gson.annotations.SerializedName
import com.midavel.apiservice.bean.plyer.AdMaterial

data class MaterialData(@SerializedName("code") val code: Int? = 0,
                        @SerializedName("data") val data: List<AdItem>? = listOf()
) {


    /**
     * The JSON key "list" maps onto materialList.
     */
    data class AdItem(
        @SerializedName("list") val materialList: List<AdMaterial>? = listOf(),
        @SerializedName("site") val site: String? = ""
    )

}
