/*
 * Extends BaseHomeBean with a nullable type, title and NewsResponse; there are no defaults, so all
 * three must be passed.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

data class HomeNews(
    val type: String?,
    val title: String?,
    val data: NewsResponse?
) : BaseHomeBean()
