package com.midavel.account.bean

import com.google.gson.annotations.SerializedName

/**
 * Describe:青少年已用时间信息
 */
data class TeenagerUsedInfo(
    /**
     * 青少年模式是否开启
     */
    @SerializedName("is_open")
    var isOpen: Boolean? = null,

    /**
     * 已经使用的时间
     */
    @SerializedName("used_time")
    var usedTime: Int? = null,

    /**
     * 青少年密码是否已设置
     */
    @SerializedName("is_pwd_set")
    var isPwdSet: Boolean? = null,

    /**
     * 当前时间
     */
    @SerializedName("current_time")
    var currentTime: Long? = null
)
