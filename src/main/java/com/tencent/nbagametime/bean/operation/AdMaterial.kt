/*
 * Describes one ad creative parsed by Gson; every field is nullable with an empty or zero default.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName

data class AdMaterial(
    @SerializedName("description") val description: String? = "",//描述
    @SerializedName("duration") val duration: Int? = 0,//素材时长
    @SerializedName("image") val image: String? = "",//图片url
    @SerializedName("jumpUrl") var jumpUrl: String? = "",//跳转地址
    @SerializedName("mid") val mid: String? = "",
    @SerializedName("provider") val provider: String? = "",//数据来源
    @SerializedName("title") val title: String? = "",// 标题
    val placementId: String? = "", //广告Id
    val senarioId: String? = "", //广告场景id
    val extend: String? = "", //广告素材扩展字段
)
