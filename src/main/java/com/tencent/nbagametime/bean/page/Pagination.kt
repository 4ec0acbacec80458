/*
 * Paging data parsed by Gson; page_no and page_size JSON keys map to camelCase fields.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

data class Pagination(
    var total:Int?=null,
    @SerializedName("page_no")
    var pageNo:Int?=null,
    @SerializedName("page_size")
    var pageSize:Int?=null)
