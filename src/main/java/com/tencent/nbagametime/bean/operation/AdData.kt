/*
 * Models an ad response parsed by Gson: a code, then per-site entries whose providers carry
 * AdMaterial lists. The helper methods classify sites and providers by exact string comparison.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName

data class AdData(
    @SerializedName("code") val code: Int? = 0,
    @SerializedName("data") val data: List<Data>? = emptyList()
) {
    data class Data(
        @SerializedName("providers") val providers: List<Provider>? = emptyList(),
        @SerializedName("site") val site: String? = "",
    ) {
        data class Provider(
            @SerializedName("accessMethod") val accessMethod: String? = "",
            @SerializedName("materials") val materials: List<AdMaterial>? = emptyList(),
            @SerializedName("provider") val provider: String? = "",
        ) {
            /**
             * The comparison is case-sensitive, and a null provider gives false.
             */
            fun isCmsProvider(): Boolean {
                return "nba-cms" == provider
            }

            fun isTopOnProvider(): Boolean {
                return "TopOn-SDK" == provider
            }

            fun isOtherProvider(): Boolean {
                return false
            }
        }

        /**
         * The site values "launch", "game_banner" and "page_ad" pick three placements; a null or
         * other site matches none.
         */
        fun isLaunch(): Boolean {
            return "launch" == site
        }

        fun isGameBanner(): Boolean {
            return "game_banner" == site
        }

        fun isPageAdSpecial(): Boolean {
            return "page_ad" == site
        }

    }
}
