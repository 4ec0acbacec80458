/*
 * Gson-mapped order response: a code plus a Data block carrying the requestId and orderId as
 * nullable strings.
 */
package com.tencent.nbagametime.bean.pvalue

import com.google.gson.annotations.SerializedName

data class CoinOrderBean(
  @SerializedName("code")
  val code: Int? = 0,
  @SerializedName("data")
  val `data`: Data? = Data()
) {
  data class Data(
    @SerializedName("requestId")
    val requestId: String? = "",
    @SerializedName("orderId")
    val orderId: String? = ""
  )
}
