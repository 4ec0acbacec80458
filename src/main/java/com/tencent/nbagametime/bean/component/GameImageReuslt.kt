/*
 * Top-level Gson response that wraps a status code and the game data block; each stays null when
 * absent.
 */
package com.tencent.nbagametime.bean.component

import com.google.gson.annotations.SerializedName

data class GameImageReuslt (
    //对象的参数要和后台返回的文件一致
    @SerializedName("code") val code: Int?=null,
    @SerializedName("data") val data: GameDataBean?=null
        )
