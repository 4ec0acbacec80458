/*
 * Fills SectionRowBinder's hooks with a team's schedule: the card binder registered per holder,
 * the title, and scheduleList passed through unchanged. exposeRow keeps the base no-op, so these
 * cards report no exposure.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamScheduleModelData

/**
 * A team's recent games (TeamScheduleModelData) under its title, one
 * HomeSectionTeamRecentlyScheduleListItemBinder card each, scrolled sideways.
 */
class HomeSectionTeamRecentlyScheduleListBinder : SectionRowBinder<TeamScheduleModelData>() {

    override fun registerCards(holder: ViewHolder) =
        holder.adapter.register(RecentGameSchedule.ScheduleModel::class.java, HomeSectionTeamRecentlyScheduleListItemBinder())

    override fun title(item: TeamScheduleModelData) = item.title

    override fun rows(item: TeamScheduleModelData): List<Any> = item.scheduleList
}
