/*
 * Wraps launch-time upgrade and setting data; each helper reads one setting flag and falls back
 * when setting or the flag is null.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName
import com.midavel.logger.NbaLogger

data class AppLaunchConfig(
    var upgrade: Upgrade? = null,
    var setting: Setting? = null,
    @SerializedName("default_home") var defaultHome: Int? = null
) {
    fun isShopShow() = setting?.shopAble ?: false

    /**
     * Unlike the other helpers it falls back to true, and it logs every result.
     */
    fun isUseRequestSdk() = (setting?.useRequestSdk ?: true).also {
        NbaLogger.i("isUseRequestSdk", it.toString())
    }

    fun isCloseShop() = setting?.shopUnable ?: false

    fun isInAppMessageOpen() = setting?.webSocketEnable ?: false

    fun isGameSupportVideoCache() = setting?.gameSupportVideoCache ?: false

}
