/*
 * Pairs nullable type and title with an optional RecentGameScheduleV2 payload taken from the
 * apiservice bean package.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.midavel.apiservice.bean.schedule.RecentGameScheduleV2

data class HomeGameScheduleV2(
    val type: String?,
    val title: String?,
    val data: RecentGameScheduleV2?
): BaseHomeSubjectBean()
