/*
 * Builds the second version of the home page items from a list of sections, skipping nulls. Each
 * section passes through an if/else chain where the first matching kind wins. The chosen branch
 * sets the section's exposure page and module, numbers its feeds from 1 with the same tags, and
 * adds one item. Picture banner and big image sections may also get a title item placed before
 * their own item, and a section matching no kind adds nothing. The input must hold
 * HomePageBean.Section values or nulls, because of the cast.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.choice.HomeNews
import com.tencent.nbagametime.bean.page.choice.HomeVideo
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class HomeSectionConverterV2 : TypeConverter<Any, Any> {

    override fun convert(original: List<Any>): List<Any> {
        val target = mutableListOf<Any>()
        (original as List<HomePageBean.Section?>).forEach {
            if (it == null) return@forEach

            val titleFeed = MixedDataSource.TitleDarkCellFeedV2(it, it.title ?: "")
            // Titles are added only for big image and picture banner sections with showTitle true,
            // so a big image section with no feeds keeps its title but gets no banner.
            if (it.showTitle == true ) {
                if (it.isDaPianSection() || it.isImagesBanner()) {
                    target.add(titleFeed)
                }
            }

                //NBA头条
                if (it.isTextListSection()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "hot_news"
                    // The feed index counts from 1, so three headlines get 1, 2 and 3.
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.index = index + 1
                        feed.exposure_page = "page_home"
                        feed.exposure_module = "hot_news"
                    }
                    val item = MixedDataSource.TextListSectionItemV2(it)
                    target.add(item)
                    //今日之星
                } else if (it.isVoteStartSection()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "today_star_voting"
                    val item = MixedDataSource.VoteStarSectionItem(it)
                    target.add(item)
                    //焦点图
                } else if (it.isImagesBanner()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "horizontal_graph"
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.index = index + 1
                        feed.exposure_page = "page_home"
                        feed.exposure_module = "horizontal_graph"

                    }
                    target.add(MixedDataSource.BannerSectionItem(it))
                    //今日大片
                } else if (it.isDaPianSection()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "vertical_graph"
                    // These feeds also get the today video recommend position.
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.index = index + 1
                        feed.exposure_page = "page_home"
                        feed.exposure_module = "vertical_graph"
                        feed.positionForRecommend = RecommendPosition.HomeTodayVideo.value
                    }
                    (it.feeds ?: emptyList()).apply {
                        if (isNotEmpty()) {
                            val item = MixedDataSource.BigImageBannerSectionItem(it)
                            item.items = this
                            target.add(item)
                        }
                    }
                    //图文对话
                } else if (it.isAIChatSection()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "ai_today"
                    // Only the index is set on these feeds; unlike the other branches, they get no
                    // exposure page or module.
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.index = index + 1
                    }
                    val item = MixedDataSource.TextTopicItemV2(it)
                    target.add(item)
                    //中部导航
                } else if (it.isPositionSection()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "mid_button"
                    // Each entry's tab name is copied into its title before numbering.
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.title = feed.tabName
                        feed.index = index + 1
                        feed.exposure_page = "page_home"
                        feed.exposure_module = "mid_button"
                    }
                    val item = MixedDataSource.PositionItemV2(it)
                    target.add(item)

                    //活动专区
                } else if (it.isOperationSection()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "activity_area"
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.index = index + 1
                        feed.exposure_page = "page_home"
                        feed.exposure_module = "activity_area"
                    }
                    target.add(MixedDataSource.OperationSpaceSectionItemV2(it))
                    //焦点今日
                } else if (it.isGameCardBannerSectionV2()) {
                    it.exposure_page = "page_home"
                    it.exposure_module = "focus_today"
                    // These feeds get no index of their own. The index, tags and recommend
                    // position go onto the wrapped card data instead, and cards of any other type
                    // are left unchanged.
                    it.feeds?.forEachIndexed { index, feed ->
                        feed.exposure_page = "page_home"
                        feed.exposure_module = "focus_today"
                        feed.positionForRecommend = RecommendPosition.HomeTodayFocus.value
                        when (val card = feed.homeCardBeanV2) {
                            is HomeNews -> {
                                card.data?.exposure_page = "page_home"
                                card.data?.exposure_module = "focus_today"
                                // Card data with atype 21 is tagged as h5 content, and any other
                                // atype as news.
                                when (card.data?.atype) {
                                    "21" -> {
                                        card.data?.exposure_content = "h5"
                                    }
                                    else -> {
                                        card.data?.exposure_content = "news"
                                    }
                                }
                                card.data?.index = index + 1
                                card.data?.positionForRecommend = RecommendPosition.HomeTodayFocus.value
                            }
                            is HomeVideo -> {
                                card.data?.exposure_page = "page_home"
                                card.data?.exposure_module = "focus_today"
                                card.data?.exposure_content = "video"
                                card.data?.index = index + 1
                                card.data?.positionForRecommend = RecommendPosition.HomeTodayFocus.value

                            }
                            else -> null
                        }
                    }
                    // The banner item is added even when feeds are null.
                    target.add(MixedDataSource.BannerGameCardItemV2(it))

                    //球员球队数据Tab
                } else if (it.isGameDataBannerSection()) {
                    // This item is built without the section, and no exposure tags are set.
                    target.add(MixedDataSource.BannerGameDataItemV2())
                }
            }

        return target
    }
}
