/*
 * Describes a feed item for display and reporting, taking exposure, recommendation and tag data
 * from the reporting interfaces it extends. Most display properties have defaults, so an
 * implementer overrides only what it shows. toPageReportParams merges the caller's page context
 * with the feed's own reporting values into one PageReportParams. equalsWith compares two feeds by
 * content.
 */
package com.midavel.base.bean

import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.ExposureDataProvider
import com.midavel.data_treating.protocol.FeedSourceReportType
import com.midavel.data_treating.protocol.PlayerTeamExtReportAble
import com.midavel.data_treating.protocol.RecommendPositionGetter
import com.midavel.data_treating.protocol.ReportTagProvider
import com.midavel.logger.NbaLogger

interface BaseFeed : ExposureDataProvider, PlayerTeamExtReportAble, RecommendPositionGetter,
    ReportTagProvider {
    val title: String?
    val atype: String?
    val newsId: String?
    val subtitle: String?
    val feedBeanImageUrl: String get() = ""
    /**
     * Nullable, yet the default is 0L rather than null, so feeds without a publish time compare
     * equal on this field.
     */
    val feedBeanPublishMilli: Long? get() = 0L
    val feedBeanPublishStr: String get() = ""
    val h5Url: String get() = ""

    //垂直为聚合新闻的封面图
    val feedBeanVerticalImageUrl: String get() = ""
    val isShowTitle: Boolean get() = true
    var recommended: Boolean?
    val accountAvatar: String? get() = null
    val accountName: String? get() = null
    val accountChannel: String? get() = null
    val accountIntro: String? get() = null
    override fun feedReportType() = FeedSourceReportType.FlowPosition
    fun toPageReportParams(
        currentPage: String = "",
        exposurePage: String = "",
        exposureModule: String = "",
        isPush: String = "0"
    ): PageReportParams {
        // An empty exposurePage or exposureModule falls back to the feed's own value; for example,
        // toPageReportParams(currentPage = "home") keeps the feed's exposure page and module. The
        // second positional argument always takes the feed's exposure_module, with no override.
        val reportParams = PageReportParams(
            if (exposurePage.isEmpty()) exposure_page else exposurePage,
            exposure_module,
            exposure_module = if (exposureModule.isEmpty()) exposure_module else exposureModule,
            current_page = currentPage,
            is_push = isPush,
            exposure_position = exposure_position,
            extJson = extJson
        )
        reportParams.feedRecommendPosition = recommendPosition
        // A null recommended flag is reported as false.
        reportParams.feedRecommend = recommended ?: false
        reportParams.bucketID = bucketID
        reportParams.experimentID = experimentID
        reportParams.retrieveID = retrieveID
        NbaLogger.e("pageReportParams", "$reportParams")
        return reportParams
    }

    /**
     * Compares seven content fields only; recommended, account and report fields are ignored, so
     * two feeds with equal newsId but different titles are not equal.
     */
    fun equalsWith(other: BaseFeed): Boolean {
        return subtitle == other.subtitle
                && atype == other.atype
                && newsId == other.newsId
                && title == other.title
                && h5Url == other.h5Url
                && feedBeanPublishMilli == other.feedBeanPublishMilli
                && feedBeanImageUrl == other.feedBeanImageUrl
    }
}
