/*
 * Holds a response's status code and message parsed by Gson; each is null when its key is missing.
 */
package com.tencent.nbagametime.bean.component

import com.google.gson.annotations.SerializedName

data class CoupongBeanMsg (
    @SerializedName("code")
    val code:Int?=null,
    @SerializedName("msg")
    val msg: String?=null
)
