/*
 * Holds settings that Gson reads from JSON, mapping the snake_case keys onto camelCase properties.
 * The private setters keep other code from changing the values that Gson writes into the fields.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName

class Setting {
    /**
     * 支持购物
     */
    @SerializedName("shop_able")
    var shopAble: Boolean = false
        private set
    @SerializedName("shop_unable")
    var shopUnable: Boolean = false
        private set

    @SerializedName("score_interval")
    var scoreInterval: Int? = null
        private set

    @SerializedName("txt_stream_interval")
    var txtStreamInterval: Int? = null
        private set

    @SerializedName("web_socket_enable")
    var webSocketEnable: Boolean = false
        private set

    /**
     * 视频缓存
     */
    @SerializedName("game_support_video_cache")
    var gameSupportVideoCache: Boolean = false
        private set

    /**
     * Has no key annotation, so Gson matches it by its own name.
     */
    val useRequestSdk = true

    @SerializedName("play_back")
    val playBack: Boolean = true

}
