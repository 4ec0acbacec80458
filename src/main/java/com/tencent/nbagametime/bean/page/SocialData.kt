/*
 * Gson model in which most JSON keys carry an F prefix and are mapped through SerializedName,
 * while id, isTop, isVip and from keep their Kotlin names. Every field is nullable with a null
 * default, except fimages, which defaults to an empty list.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import com.tencent.nbagametime.model.LatestSMBean.From

data class SocialData(
    var id: Long?=null
    , @SerializedName("Ftitle")
    var ftitle: String?=null
    , @SerializedName("Fsection_url")
    var fsectionUrl: String?=null
    , @SerializedName("Furl")
    var furl: String?=null
    , var isTop: Int?=null
    , @SerializedName("Freport_url")
    var freportUrl: String?=null
    , @SerializedName("Fscreen_name")
    var fscreenName: String?=null
    , @SerializedName("Fabstract")
    var fabstract: String?=null
    , var isVip: Int?=null//是否为vip
    , @SerializedName("Fcomment_url")
    var fcommentUrl: String?=null
    , @SerializedName("Fprofile_image_url")
    var fprofileImageUrl: String?=null//头像
    , @SerializedName("Fpub_time")
    var fpubTime: Int?=null//发布时间
    , var from: From?=null
    , @SerializedName("Fimages")
    var fimages: List<String> = ArrayList()//内容图片

)
