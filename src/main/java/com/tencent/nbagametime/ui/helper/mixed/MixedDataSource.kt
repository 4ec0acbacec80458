/*
 * Defines the item types of a mixed home feed. Each wraps its payload, such as a section, feed or
 * recommendation row, and overrides MixSectionData's layout hooks. The decorations here read
 * getRowNum and getBetweenColumnsSpacing from these items. MixedRecyclerDecorationHelper turns
 * getRowNum into a grid span of 120 / rowNum. OperationSpaceSectionItem and its V2 also build
 * their child cells and groups once, in init.
 */
package com.tencent.nbagametime.ui.helper.mixed

import com.midavel.apiservice.bean.home.Rows
import com.midavel.apiservice.bean.plyer.AdMaterial
import com.midavel.apiservice.bean.plyer.AdType
import com.midavel.base.protocol.MixSectionData
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.fav
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.bean.page.DaPianItem
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.bean.protocol.ListPlayAble
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel

const val DEFAULT_SPACE_BETWEEN_COLUMNS = 4
const val DEFAULT_SPACE_BETWEEN_COLUMNS_V2 = 8

/**
 * Marker for list entries that carry layout hooks. MixedHomeItemDecoration passes
 * getBetweenColumnsSpacing through dip, so those values are dp counts. getBottomStruckSpacing
 * values here are mostly converted with dp2px or .dp, while some return a plain number.
 */
interface MixedDataSource : MixSectionData {
    class ColumnItem(val data: DataTypeViewModel) : MixedDataSource

    class BannerSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource

    class HardAdvertisingSpaceSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        /**
         * Converted by MixedHomeItemDecoration, this is a 2 dp gap on each side when the item is
         * one per row.
         */
        override fun getBetweenColumnsSpacing() = 2
    }

    class BannerGameCardItem : MixedDataSource {
        /**
         * Game card banners report no bottom spacing.
         */
        override fun getBottomStruckSpacing(): Int = 0
    }

    class BannerGameCardItemV2(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBottomStruckSpacing(): Int = 0
    }

    class BannerGameDataItem : MixedDataSource {
        /**
         * Bottom spacing is converted to pixels here, while the 4 below stays in dp for the
         * decoration to convert.
         */
        override fun getBottomStruckSpacing(): Int = DensityUtil.dp2px(16)

        override fun getBetweenColumnsSpacing(): Int = 4
    }

    class BannerGameDataItemV2 : MixedDataSource {
        override fun getBottomStruckSpacing(): Int = DensityUtil.dp2px(12)

        override fun getBetweenColumnsSpacing(): Int {
            return 12
        }
    }

    class DaPianSectionItem(
        val section: DaPianItem
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }
    }

    class DaPianFeedItem(
        val feed: DetailedNewsTypeViewModel
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing() = 10
        /**
         * Two per row: spans 60 of 120 in the helper's grid, and it gets top space when it sits in
         * the first two positions.
         */
        override fun getRowNum(): Int = 2
    }

    class ImagesBannerSectionItem(
        val section: Any,
    ) : MixedDataSource {
        /**
         * Both flags are fixed at construction from the runtime type of section.
         * MixedHomeItemDecoration.getTopSpace reads them.
         */
        val isSpecialBanner: Boolean = section is SpecialBannerViewModel
        val isTTBanner: Boolean = section is TTBannerViewModel

        /**
         * Starts empty and is assigned from outside.
         */
        var items: List<FeedBean> = emptyList()
    }

    class BigImageBannerSectionItem(
        val section: Any,
    ) : MixedDataSource {
        /**
         * Fixed at construction. MixedHomeItemDecoration reads it for top space.
         */
        val isTTBanner: Boolean = section is TTBannerViewModel

        var items: List<FeedBean> = emptyList()
    }

    class OperationSpaceSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }

        companion object {
            const val ColumnSpacing = 10
        }

        /**
         * One cell per feed, built in init with its row count already set.
         */
        var items: List<OperationSpaceSectionItemCell>

        /**
         * Pairs a row count with up to two cells that share that row count.
         */
        private val groupItems: MutableList<Pair<Int, MutableList<OperationSpaceSectionItemCell>>> = mutableListOf()

        init {
            // A null feeds list yields no cells and no groups.
            val temp = section.feeds?.toMutableList() ?: emptyList()

            items = temp.mapIndexed { index, feed ->
                // three feeds: only the last one is full width; four feeds: all half width
                val rowNum = if (temp.size == 1 || temp.size == 2 || (if (temp.size == 3) index == 2 else temp.size != 4)) 1 else 2

                OperationSpaceSectionItemCell(feed).apply {
                    rowNumSize = rowNum
                }
            }

            // 计算并分组
            items.forEach {
                val rowNum = it.rowNumSize
                val lastGroup = groupItems.lastOrNull()
                if (lastGroup == null) {
                    groupItems.add(rowNum to mutableListOf())
                    groupItems.last().second.add(it)
                } else {
                    if (rowNum == 1) {
                        if (lastGroup.second.isEmpty()) {
                            lastGroup.second.add(it)
                        } else {
                            groupItems.add(rowNum to mutableListOf())
                            groupItems.last().second.add(it)
                        }
                    } else {
                        if (lastGroup.first != rowNum) {
                            groupItems.add(rowNum to mutableListOf())
                            groupItems.last().second.add(it)
                        } else {
                            if (lastGroup.second.size + 1 > 2) {
                                groupItems.add(rowNum to mutableListOf())
                                groupItems.last().second.add(it)
                            } else {
                                lastGroup.second.add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds items and groupItems by the same rules as OperationSpaceSectionItem, with 12 dp
     * column spacing and 20 dp bottom spacing.
     */
    class OperationSpaceSectionItemV2(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return ColumnSpacing
        }

        override fun getBottomStruckSpacing(): Int {
            return 20.dp
        }

        companion object {
            const val ColumnSpacing = 12
        }

        var items: List<OperationSpaceSectionItemCell>

        private val groupItems: MutableList<Pair<Int, MutableList<OperationSpaceSectionItemCell>>> = mutableListOf()

        init {
            val temp = section.feeds?.toMutableList() ?: emptyList()

            // Same row counts as in OperationSpaceSectionItem: 3 feeds give 2, 2, 1, and 4 feeds
            // give 2, 2, 2, 2. Every other count gives 1.
            items = temp.mapIndexed { index, feed ->
                // three feeds: only the last one is full width; four feeds: all half width
                val rowNum = if (temp.size == 1 || temp.size == 2 || (if (temp.size == 3) index == 2 else temp.size != 4)) 1 else 2

                OperationSpaceSectionItemCell(feed).apply {
                    rowNumSize = rowNum
                }
            }

            // 计算并分组
            items.forEach {
                val rowNum = it.rowNumSize
                val lastGroup = groupItems.lastOrNull()
                if (lastGroup == null) {
                    groupItems.add(rowNum to mutableListOf())
                    groupItems.last().second.add(it)
                } else {
                    if (rowNum == 1) {
                        if (lastGroup.second.isEmpty()) {
                            lastGroup.second.add(it)
                        } else {
                            groupItems.add(rowNum to mutableListOf())
                            groupItems.last().second.add(it)
                        }
                    } else {
                        if (lastGroup.first != rowNum) {
                            groupItems.add(rowNum to mutableListOf())
                            groupItems.last().second.add(it)
                        } else {
                            if (lastGroup.second.size + 1 > 2) {
                                groupItems.add(rowNum to mutableListOf())
                                groupItems.last().second.add(it)
                            } else {
                                lastGroup.second.add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A zero column spacing gives this item no side offset.
     */
    class LoopTextSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 0
        }
    }

    class RoundListSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }
    }

    class TextListSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }
    }

    class TextListSectionItemV2(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 12
        }

        override fun getBottomStruckSpacing(): Int {
            return 12.dp
        }
    }

    class TextTopicItemV2(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 12
        }

        override fun getBottomStruckSpacing(): Int {
            return DensityUtil.dp2px(12)
        }
    }

    class PositionItemV2(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 12
        }

        override fun getBottomStruckSpacing(): Int {
            return DensityUtil.dp2px(12)
        }
    }
    /**
     * section may be null. title and brand start empty and are set after construction.
     */
    class VoteStarSectionItem(
        val section: HomePageBean.Section? = null,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }

        var title: String = ""
        var brand: List<String> = emptyList()
    }

    class DailyGameOperationItem : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int = 0

        override fun getBottomStruckSpacing(): Int = DensityUtil.dp2px(8)
    }

    class GameSectionItem(
        val section: HomePageBean.Section,
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }

        /**
         * Builds a fresh SectionMoreData each call. The label falls back to the fixed default text
         * when prompt is null or empty.
         */
        override fun getMoreCellData(): SectionMoreData {
            return SectionMoreData(
                section,
                section.prompt?.takeIf {
                    it.isNotEmpty()
                } ?: "更多"
            )
        }
    }

    class TitleDarkCellFeed(
        val section: HomePageBean.Section,
        var title: String
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 0
        }
    }

    class TitleDarkCellFeedV2(
        val section: HomePageBean.Section,
        var title: String
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 12
        }

        override fun getBottomStruckSpacing(): Int {
            return DensityUtil.dp2px(12)
        }
    }

    class SectionOldTitleData(
        val section: Any,
        val title: String
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 0
        }
    }

    class SectionMoreData(
        val section: HomePageBean.Section,
        val title: String
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }

        /**
         * Returns itself, so a more cell can be handed straight to code that asks any item for its
         * more cell.
         */
        override fun getMoreCellData(): SectionMoreData {
            return this
        }
    }

    class SpecialSectionItem(
        val section: HomePageBean.Section,
        val feed: FeedBean
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }

        /**
         * A null prompt becomes an empty label. Unlike GameSectionItem, an empty prompt is kept as
         * is.
         */
        override fun getMoreCellData(): SectionMoreData {
            return SectionMoreData(
                section,
                section.prompt ?: ""
            )
        }
    }

    /**
     * A playable content item. Column spacing comes from the constructor (default 10), and vid and
     * tag both read the feed's vid on each access.
     */
    class BigContentSingleSection(
        val section: HomePageBean.Section? = null,
        val feed: FeedBean,
        private val spaceBetweenColumns: Int = 10
    ) : MixedDataSource, ListPlayAble {
        override fun bottomStruckStruckIsLine(): Boolean {
            return true
        }
        override fun getBottomStruckSpacing(): Int = 2

        override fun getBetweenColumnsSpacing(): Int {
            return this.spaceBetweenColumns
        }

        var playDuration: String = ""

        /**
         * Read once at construction, so later changes to feed.duration do not show here.
         */
        init {
            playDuration = feed.duration
        }

        override val vid: String
            get() = feed.vid

        override val tag: String
            get() = vid
    }

    /** A single-image row of the older home feed; its like count and state are its feed's (LikeAble). */
    class ImageSingleSectionItem(val feed: FeedBean) : MixedDataSource {
        /**
         * Reads and writes the feed's fav count directly, so both objects stay in step.
         */
        var upNum: Long
            get() = feed.fav
            set(value) { feed.fav = value }
        /**
         * Feeds that are not LikeAble read as false, and writes to them are dropped.
         */
        var hasFav: Boolean
            get() = (feed as? LikeAble)?.liked ?: false
            set(value) { (feed as? LikeAble)?.liked = value }
    }

    /** A title cell (title and subtitle) that redraws itself once when its section's state changes. */
    class TitleCellFeedItem(val title: String, val subTitle: String) : MixedDataSource, SectionConnector {
        /**
         * Holds the connection flag and state callback that SectionConnector's default methods
         * use.
         */
        private var connect = false
        private var stateChange: ((Any?) -> Unit)? = null
        override fun isConnect(): Boolean = connect
        override fun setConnect(connect: Boolean) { this.connect = connect }
        override fun getOnStateChange(): ((Any?) -> Unit)? = stateChange
        override fun setOnStateChange(onStateChange: ((Any?) -> Unit)?) { stateChange = onStateChange }
        /**
         * Both calls run SectionConnector's default implementations against this instance's state.
         */
        override fun setStatus(status: Any?) = SectionConnector.DefaultImpls.setStatus(this, status)
        override fun disconnect() = SectionConnector.DefaultImpls.disconnect(this)
    }

    class ContentSingleSectionItemDark(
        val section: HomePageBean.Section? = null,
        val feed: FeedBean
    ) : MixedDataSource {
        override fun bottomStruckStruckIsLine(): Boolean {
            return true
        }
        override fun getBottomStruckSpacing(): Int = DensityUtil.dp2px(10)

        override fun getBetweenColumnsSpacing(): Int = 4

        /**
         * Two per row, with 4 dp between columns.
         */
        override fun getRowNum(): Int = 2
    }

    class ContentSingleSectionItem(
        val section: HomePageBean.Section? = null,
        val feed: FeedBean,
        val canHandleLike: Boolean = true,
        private val spaceBetweenColumns: Int = 10
    ) : MixedDataSource {
        override fun bottomStruckStruckIsLine(): Boolean {
            return true
        }
        override fun getBottomStruckSpacing(): Int = 2

        /**
         * Comes from the constructor, default 10 dp.
         */
        override fun getBetweenColumnsSpacing(): Int {
            return spaceBetweenColumns
        }

        /**
         * Returns the constructor flag, which defaults to true.
         */
        override fun canHandleLike(): Boolean {
            return canHandleLike
        }
    }

    class ImagesSectionItem(
        val section: HomePageBean.Section? = null,
        val feed: FeedBean,
        private val canHandleLike: Boolean = true
    ) : MixedDataSource {
        override fun getBetweenColumnsSpacing(): Int {
            return 4
        }

        override fun canHandleLike(): Boolean {
            return canHandleLike
        }

        /**
         * The feed's img_num when the feed is a DataTypeViewModel and the value is non-null,
         * otherwise 0. It is set once at construction.
         */
        var imgNum = ((feed as? DataTypeViewModel)?.img_num) ?: 0
    }

    class OperationSpaceSectionItemCell(
        val feed: FeedBean
    ) : MixedDataSource {

        /**
         * Defaults to 1. The operation-space sections overwrite it in their init, and getRowNum
         * returns it.
         */
        var rowNumSize: Int = 1

        override fun getRowNum(): Int = rowNumSize

        override fun getBetweenColumnsSpacing(): Int {
            return 5
        }
    }

    class CommunityPostSectionItem(
        val section: HomePageBean.Section? = null,
        val feed: FeedBean
    ) : MixedDataSource {
        override fun bottomStruckStruckIsLine(): Boolean {
            return true
        }

        override fun getBetweenColumnsSpacing(): Int {
            return 8
        }

        override fun getBottomStruckSpacing(): Int = DensityUtil.dp2px(10)

        /**
         * Two per row, with 8 dp between columns and a line-style bottom.
         */
        override fun getRowNum(): Int = 2
    }

    class HomeRecommendImg(
        val ros: Rows
    ) : MixedDataSource {
        override fun getBottomStruckSpacing(): Int {
            return 12.dp
        }
    }

    class HomeRecommendText(
        val ros: Rows
    ) : MixedDataSource {
        override fun getBottomStruckSpacing(): Int {
            return 12.dp
        }
    }

    class HomeRecommendVideo(
        val ros: Rows
    ) : MixedDataSource {
        override fun getBottomStruckSpacing(): Int {
            return 12.dp
        }
    }

    /**
     * Wraps a RecommendAd, which is a plain holder and not itself a list item.
     */
    class HomeRecommendAd(
        val ad: RecommendAd
    ) : MixedDataSource {
        override fun getBottomStruckSpacing(): Int {
            return 12.dp
        }
    }

    class RecommendAd(
        var adMaterial: AdMaterial? = null,
        var adType: AdType? = null,
        var site: String? = null
    )

    /**
     * Default for every item type: no more cell. GameSectionItem, SectionMoreData and
     * SpecialSectionItem override it.
     */
    fun getMoreCellData(): SectionMoreData? {
        return null
    }
}
