/*
 * Gson maps the response JSON onto these nested data classes: a code plus a Data block holding an
 * amount, ticket pages and an agreement URL. Every field is nullable, so a JSON null overrides the
 * default.
 */
package com.tencent.nbagametime.bean.pvalue

import com.google.gson.annotations.SerializedName

data class CashCompositeBean(
  @SerializedName("code")
  val code: Int? = 0,
  @SerializedName("data")
  val `data`: Data? = Data()
) {
  data class Data(
    @SerializedName("amount")
    val amount: Int? = 0,
    @SerializedName("legacy")
    val legacy: String? = "",
    @SerializedName("ticketsPages")
    val ticketsPages: List<TicketsPage?>? = ArrayList(),
    @SerializedName("userAgreementUrl")
    val userAgreementUrl: String? = ""
  ) {
    /**
     * Amount and rateValue are strings here, unlike the Int Data.amount.
     */
    data class TicketsPage(
      @SerializedName("amount")
      val amount: String? = "",
      @SerializedName("description")
      val description: String? = "",
      @SerializedName("goodsId")
      val goodsId: String? = "",
      @SerializedName("rateValue")
      val rateValue: String? = "",
      @SerializedName("tickets")
      val tickets: Int? = 0,
      /**
       * 是否选中
       */
      @SerializedName("isSelected")
      val isSelected: Boolean? = false
    )
  }
}
