/*
 * Pairs nullable type and title strings with an optional RecentGameSchedule payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeGameSchedule(
    val type: String?,
    val title: String?,
    val data: RecentGameSchedule?
): BaseHomePlayerBean()
