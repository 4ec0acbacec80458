/*
 * Gson-mapped response with a status code and a list of entries, each pairing a site string with
 * its AdMaterial list.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName

data class MaterialData(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("data")
    val data: List<AdItem>? = listOf()
) {
    data class AdItem(
        @SerializedName("list")
        val materialList: List<AdMaterial>? = listOf(),
        @SerializedName("site")
        val site: String? = ""
    )
}
