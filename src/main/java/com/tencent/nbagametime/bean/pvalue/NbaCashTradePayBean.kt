/*
 * Holds the parsed reply to a cash trade payment request: a status code and message, plus a Data
 * payload with payment id, redirect object, channel type and status. Every field is nullable and
 * has a default, so a field absent from the JSON keeps its default, while an explicit JSON null is
 * stored as null.
 */
package com.tencent.nbagametime.bean.pvalue

import com.google.gson.annotations.SerializedName

data class NbaCashTradePayBean(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("msg")
    val msg: String? = "",
    @SerializedName("data")
    val `data`: Data? = Data()
) {
    /**
     * All four values are kept as raw strings, so callers must check them for null or empty before
     * use.
     */
    data class Data(
        @SerializedName("paymentId")
        val paymentId: String? = "",
        @SerializedName("redirectObj")
        val redirectObj: String? = "",
        @SerializedName("channelType")
        val channelType: String? = "",
        @SerializedName("status")
        val status: String? = ""
    )
}
