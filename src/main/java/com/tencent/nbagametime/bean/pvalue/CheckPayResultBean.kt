/*
 * Gson-mapped result of a payment check: a code and msg plus a Data block carrying status,
 * requestId and orderId as nullable strings.
 */
package com.tencent.nbagametime.bean.pvalue

import com.google.gson.annotations.SerializedName

data class CheckPayResultBean(
  @SerializedName("code")
  val code: Int? = 0,
  @SerializedName("msg")
  val msg: String? = "",
  @SerializedName("data")
  val `data`: Data? = Data()
) {
  data class Data(
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("requestId")
    val requestId: String? = "",
    @SerializedName("orderId")
    val orderId: String? = ""
  )
}
