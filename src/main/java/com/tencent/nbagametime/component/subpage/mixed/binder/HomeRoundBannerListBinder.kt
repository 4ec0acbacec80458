package com.tencent.nbagametime.component.subpage.mixed.binder

import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeRoundBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundData

/**
 * The round operation bubbles of a HomeRoundBanner in one sideways row. Taps reach the binder's
 * listener as the RoundData; each visible bubble is handed to onExpose with its 1-based index.
 */
class HomeRoundBannerListBinder : SectionRowBinder<HomeRoundBanner>() {

    override fun registerCards(holder: ViewHolder) =
        holder.adapter.register(RoundData::class.java, HomeRoundBannerListItemBinder())

    override fun title(item: HomeRoundBanner) = item.title

    override fun rows(item: HomeRoundBanner): List<Any> {
        item.data?.operations?.forEachIndexed { index, round -> round.index = index + 1 }
        return item.data?.operations ?: listOf()
    }

    override fun exposeRow(holder: ViewHolder, position: Int, row: Any) {
        (row as? RoundData)?.let { holder.itemEventListener?.onExpose(it) }
    }
}
