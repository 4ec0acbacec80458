/*
 * Gson model of a paged section response: the capitalized Data and PageResult keys hold a
 * recursive list of PageSection envelopes and the total, page number and page size.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

data class PageSection(
    val code: Int? = null,
    val data: Data? = null,
    val msg: String? = null
) {
    data class Data(
        @SerializedName("Data")
        val `data`: List<PageSection>? = null,
        @SerializedName("PageResult")
        val pageResult: PageResult? = null
    ) {
        data class PageResult(
            val total: Int? = null,
            @SerializedName("page_no")
            val pageNo: Int? = null,
            @SerializedName("page_size")
            val pageSize: Int? = null
        )
    }
}
