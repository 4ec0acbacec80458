/*
 * Same shape as HomeNews, but its data is an OperationResponse, which may be null.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

data class HomeOperation(
    val type: String?,
    val title: String?,
    val data: OperationResponse?
) : BaseHomeBean()
