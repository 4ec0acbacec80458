/*
 * Turns a list of home page sections into the flat list of display items for the mixed home feed,
 * skipping null entries. For each section it first stamps exposure positions using the run index
 * kept in the two fields. It then emits title items, drops filtered sections, sets recommend
 * positions, and picks one item kind in the when. The input must hold HomePageBean.Section values
 * or nulls, since it is cast before iterating.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.midavel.data_treating.protocol.FeedSourceReportType
import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class HomeSectionConverter : TypeConverter<Any, Any> {

    /**
     * Type of the previous non-null section; it is kept across calls, so a run of equal types can
     * continue from one convert call into the next.
     */
    var targetSectionType: Int? = null
    /**
     * Position of the current section within its run of equal types, counting from 1.
     */
    var sameSectionTypeIndex = 1

    override fun convert(original: List<Any>): List<Any> {
        val target = mutableListOf<Any>()
        (original as List<HomePageBean.Section?>).forEach {
            if (it == null) return@forEach

            // For section types A, A, B, A the index becomes 1, 2, 1, 1. This runs before the
            // filters below, so sections dropped later still count in the run.
            if (targetSectionType != it.type) {
                targetSectionType = it.type
                sameSectionTypeIndex = 1
            } else {
                sameSectionTypeIndex++
            }

            // Feed sections get their run position as exposure position. Other sections get theirs
            // from their index in the section, starting at 1.
            if (it.isInformationFlowItemSection()) {
                it.feeds?.forEach {s->
                    s.exposure_position = sameSectionTypeIndex.toString()
                }
            } else {  //商业化栏位曝光位置
                it.feeds?.forEachIndexed { index, s -> s.exposure_position = (index + 1).toString() }
            }


            // Title-only sections become a title item and skip filtering and every later step,
            // though their feeds already have exposure positions.
            if (it.isRecommendTitle() || it.isInformationFlowTitle()) {
                target.add(MixedDataSource.TitleDarkCellFeed(it, it.title ?: ""))
                return@forEach
            }


            // Drops sections outside the contained types, and empty sections unless they are one
            // of the four game or daily game kinds, whose items below are built without feeds.
            if ((it.isEmptySection() && !it.isGameSection() && !it.isGameCardBannerSection()
                        && !it.isGameDataBannerSection() && !it.isDailyGameOperationSection())
                || !it.isInContainsType()
            ) return@forEach

            if (it.isInformationFlowItemSection()) {
                it.feeds?.forEach {s->
                    s.positionForRecommend = RecommendPosition.HomeFeed.value
                }
            } else {
                it.feeds?.forEach {s->
                    s.positionForRecommend = RecommendPosition.HomeOperation.value
                }
            }

            val titleFeed = MixedDataSource.TitleDarkCellFeed(it, it.title ?: "")
            // The header is added only when showTitle is true, and never for game, vote or hard
            // advertising sections.
            if (it.showTitle == true && !it.isGameSection() && !it.isVoteStartSection() &&
                !it.isHardAdvertisingSpace()
            )
                target.add(titleFeed)

            // Only the first matching check runs, so order decides the item kind when a section
            // matches more than one; a section matching none adds at most its title.
            when {
                it.isHardAdvertisingSpace() -> it.let { v ->
                    val item = MixedDataSource.HardAdvertisingSpaceSectionItem(v)
                    target.add(item)
                }
                it.isFocusBanner() -> target.add(MixedDataSource.BannerSectionItem(it))
                it.isVoteStartSection() -> target.add(MixedDataSource.VoteStarSectionItem())
                it.isTextListSection() -> target.add(MixedDataSource.TextListSectionItem(it))
                it.isRoundListSection() -> target.add(MixedDataSource.RoundListSectionItem(it))
                it.isGameSection() -> {
                    return@forEach
                }
                it.isOperationSection() -> target.add(MixedDataSource.OperationSpaceSectionItem(it))
                // Only the first feed is shown, and nothing is added when feeds are null or empty.
                it.isSpecialSection() -> it.feeds?.firstOrNull()?.let { feed ->
                    val item = MixedDataSource.SpecialSectionItem(it, feed)
                    target.add(item)
                }
                it.isImagesBanner() -> target.add(MixedDataSource.ImagesBannerSectionItem(it).apply {
                    items =
                        it.feeds ?: emptyList()
                })
                // Adds one item per feed, each holding the same section.
                it.isNewsSection() -> it.feeds?.forEach { feed ->
                    val item = MixedDataSource.ContentSingleSectionItemDark(it, feed)
                    target.add(item)
                }
                // Each feed is marked with the flow report type and becomes its own post item.
                it.isInformationFlowItemSection() -> it.feeds?.forEach { feed ->
                    feed.reportType = FeedSourceReportType.FlowPosition
                    when (feed.atype) {
                        "103" -> {
                            target.add(MixedDataSource.CommunityPostSectionItem(it, feed))
                        }
                        else -> {
                            target.add(MixedDataSource.CommunityPostSectionItem(it, feed))
                        }
                    }

                }
                // The banner is added only with at least one feed, and it holds the whole feed
                // list.
                it.isDaPianSection() -> (it.feeds ?: emptyList()).apply {
                    if (isNotEmpty()) {
                        val item = MixedDataSource.BigImageBannerSectionItem(it)
                        item.items = this
                        target.add(item)
                    }
                }
                it.isGameCardBannerSection() -> target.add(MixedDataSource.BannerGameCardItem())
                it.isDailyGameOperationSection() -> target.add(MixedDataSource.DailyGameOperationItem())
                it.isGameDataBannerSection() -> target.add(MixedDataSource.BannerGameDataItem())
            }
        }
        return target
    }
}
