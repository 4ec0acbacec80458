/*
 * Gson model of a search-suggestion response: a code plus nested data holding a request id and a
 * suggestion list.
 */
package com.tencent.nbagametime.bean.search

import com.google.gson.annotations.SerializedName

data class SearchSuggests(@SerializedName("code") val code: Int? = 0,
                          @SerializedName("data") val data: Data? = Data()) {
    data class Data(val requestId: String? = null,
                    @SerializedName("suggests")
                    val suggests: List<Suggest>? = ArrayList()) {
        /**
         * Each suggestion carries one string, defaulting to empty when constructed without
         * arguments.
         */
        data class Suggest(@SerializedName("suggestion") val suggestion: String? = "")
    }
}
