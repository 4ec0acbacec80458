/*
 * Gson-mapped ad response: each site entry lists providers, and each provider carries its ad
 * materials and a provider tag. Every field is nullable with an empty default. The is...Provider
 * checks classify a provider by comparing that tag with fixed strings.
 */
package com.midavel.video_player_ui.entry

import com.google.gson.annotations.SerializedName
import com.midavel.apiservice.bean.plyer.AdMaterial

data class AdData(@SerializedName("code") val code: Int? = 0,
                  @SerializedName("data") val data: List<Data>? = listOf()
) {

    data class Data(
        @SerializedName("providers") val providers: List<Provider>? = listOf(),
        @SerializedName("site") val site: String? = ""
    ) {

        data class Provider(
            @SerializedName("accessMethod") val accessMethod: String? = "",
            @SerializedName("materials") val materials: List<AdMaterial>? = listOf(),
            @SerializedName("provider") val provider: String? = ""
        ) {
            /**
             * Exact, case-sensitive string match; a null provider gives false.
             */
            fun isCmsProvider(): Boolean {
                return provider == "nba-cms";
            }

            fun isTopOnProvider(): Boolean {
                return provider == "TopOn-SDK";
            }

            fun isOtherProvider(): Boolean {
                return false
            }
        }
    }
}
