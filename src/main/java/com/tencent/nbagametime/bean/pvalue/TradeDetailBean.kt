/*
 * Holds the parsed reply for a cash point trade detail query: a code and a CashPoint page with its
 * entries. Gson fills the nested beans from the JSON keys named in the annotations. Because every
 * constructor parameter has a default, a key missing from the JSON keeps its default value rather
 * than becoming null.
 */
package com.tencent.nbagametime.bean.pvalue

import com.google.gson.annotations.SerializedName

data class TradeDetailBean(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("data")
    val `data`: CashPoint? = CashPoint()
) {
    /**
     * One page of results: rows carries the entries, nextPage tells whether another page exists,
     * and endIdx is returned with them.
     */
    data class CashPoint(
        @SerializedName("endIdx")
        val endIdx: Long? = 0,
        @SerializedName("nextPage")
        val nextPage: Boolean? = false,
        @SerializedName("rows")
        val rows: List<CashPointBean>? = ArrayList()
    ) {
        /**
         * One entry in rows: id and createDt are parsed as Long, while incDec and txnAmount are
         * parsed as Int.
         */
        data class CashPointBean(
            @SerializedName("createDt")
            val createDt: Long? = 0L,
            @SerializedName("description")
            val description: String? = "",
            @SerializedName("id")
            val id: Long? = 0L,
            @SerializedName("incDec")
            val incDec: Int? = 0,
            @SerializedName("txnAmount")
            val txnAmount: Int? = 0
        )
    }
}
