/*
 * Pairs nullable type and title with an optional RecentNews payload under BaseHomePlayerBean.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomePlayerNews(
    val type: String?,
    val title: String?,
    val data: RecentNews?
): BaseHomePlayerBean()
