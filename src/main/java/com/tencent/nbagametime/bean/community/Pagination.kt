/*
 * Holds paging counts, where Gson maps page_no and page_size to camelCase properties that default
 * to null.
 */
package com.tencent.nbagametime.bean.community

import com.google.gson.annotations.SerializedName

data class Pagination(
    var total: Int? = null,
    @SerializedName("page_no")
    var pageNo: Int? = null,
    @SerializedName("page_size")
    var pageSize: Int? = null
)
