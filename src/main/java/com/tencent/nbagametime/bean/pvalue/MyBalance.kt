/*
 * Gson-mapped balance response where data is a bare nullable Int.
 */
package com.tencent.nbagametime.bean.pvalue

import com.google.gson.annotations.SerializedName

data class MyBalance(
  @SerializedName("code")
  val code: Int? = 0,
  @SerializedName("data")
  val `data`: Int? = 0
)
