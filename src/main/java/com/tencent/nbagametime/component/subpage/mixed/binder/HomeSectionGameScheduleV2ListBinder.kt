package com.tencent.nbagametime.component.subpage.mixed.binder

import com.midavel.apiservice.bean.schedule.RecentGameScheduleV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeGameScheduleV2

/**
 * A HomeGameScheduleV2 section: its title and its games as a sideways row of
 * HomeSectionGameScheduleV2ListItemBinder cards.
 */
class HomeSectionGameScheduleV2ListBinder : SectionRowBinder<HomeGameScheduleV2>() {

    override fun registerCards(holder: ViewHolder) =
        holder.adapter.register(RecentGameScheduleV2.ScheduleModel::class.java, HomeSectionGameScheduleV2ListItemBinder())

    override fun title(item: HomeGameScheduleV2) = item.title

    override fun rows(item: HomeGameScheduleV2): List<Any> = item.data?.scheduleRes ?: mutableListOf()
}
