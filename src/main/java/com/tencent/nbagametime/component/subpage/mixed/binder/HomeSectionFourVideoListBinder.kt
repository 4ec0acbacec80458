package com.tencent.nbagametime.component.subpage.mixed.binder

import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FourVideoV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFourVideoV2

/**
 * A HomeFourVideoV2 section: its title and its videos as a sideways row of
 * HomeSectionFourVideoListItemBinder cards.
 */
class HomeSectionFourVideoListBinder : SectionRowBinder<HomeFourVideoV2>() {

    override fun registerCards(holder: ViewHolder) =
        holder.adapter.register(FourVideoV2.FourVideoModel::class.java, HomeSectionFourVideoListItemBinder())

    override fun title(item: HomeFourVideoV2) = item.title

    override fun rows(item: HomeFourVideoV2): List<Any> = item.data?.videos ?: listOf()
}
