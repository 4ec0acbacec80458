/*
 * Paging metadata where Gson maps the page_no and page_size keys, and every field stays null when
 * absent.
 */
package com.midavel.account.bean

import com.google.gson.annotations.SerializedName

data class Pagination(
    var total: Int? = null,
    @SerializedName("page_no")
    var pageNo: Int? = null,
    @SerializedName("page_size")
    var pageSize: Int? = null
)
