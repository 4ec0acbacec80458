/*
 * Combines several item-level report mixins into one interface for activities and fragments.
 * getPageReportParams picks the page's report parameters by checking the receiver's runtime type,
 * reading them from fragment arguments or the activity intent. Most report methods read
 * current_page from those parameters, falling back to an empty string, and pass it to the mixin
 * report_ methods. bindPageParamsToFeed copies page fields onto a FeedBean, so call it before
 * reports such as report_SavePic that read those fields back from the item.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.getReportParams
import com.midavel.data_treating.model.PageReportParams
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.community.posts.AuthorPostsFragment
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.share.ShareType

/**
 * 各个页面，仅对item事件进行事件上报
 */
public interface PageReportAble : LikeArticleReportAble, ShareArticleReportAble, SavePicReportAble, CollectionReportAble, BrowseArticleAble {

    /**
     * 将参数绑定到Item中的属性上
     */
    fun bindPageParamsToFeed(feedBean: FeedBean) {
        // Each field calls getPageReportParams again, re-reading arguments or intent, and missing
        // parameters become empty strings rather than null.
        feedBean.column = getPageReportParams()?.column ?: ""
        feedBean.exposure_module = getPageReportParams()?.exposure_module ?: ""
        feedBean.exposure_page = getPageReportParams()?.exposure_page ?: ""
        feedBean.is_push = getPageReportParams()?.is_push ?: ""
    }

    /**
     * Returns null unless an implementer overrides it.
     */
    fun currentPage(): String? {
        return null
    }

    /**
     * 获取PageReportParams参数
     */
    fun getPageReportParams(): PageReportParams? {
        // `when` takes the first matching branch, so the specific fragment types are checked
        // before the general AbsActivity and AbsFragment cases; any other receiver gets null.
        return when (this) {
            is AuthorPostsFragment -> {
                arguments?.getReportParams()
            }
            is VMMixedListFragment -> {
                // A VMMixedListFragment reads its host activity's intent when the host is an
                // AbsActivity, and otherwise falls back to its own arguments.
                if (mActivity is AbsActivity) {
                    (mActivity as AbsActivity).intent.getReportParams()
                } else (this as? AbsFragment)?.arguments?.getReportParams()
            }
            is AbsActivity -> {
                intent.getReportParams()
            }
            is AbsFragment -> {
                arguments?.getReportParams()
            }
            else -> null
        }
    }

    /**
     * 上报分享动作
     */
    fun reportShareEvent(
        feedBean: FeedBean,
        shareType: ShareType,
        operationPosition: ShareOperationPosition = ShareOperationPosition.TopRightCorner
    ) {
        // With no page parameters, current_page is sent as an empty string; the position's des
        // text is reported, and TopRightCorner is used when the caller omits it.
        val current_page = getPageReportParams()?.current_page ?: ""
        report_Share(
            item = feedBean,
            shareType = shareType,
            operation_position = operationPosition.des,
            current_page = current_page
        )
    }

    /**
     * 上报分享动作
     */
    fun reportShareActivityEvent(
        activity_type: String,
        activity_name: String,
        shareType: ShareType,
        exposure_page: String,
    ) {
        // Activity shares are built without a FeedBean, and share_way is ShareType's toString
        // text.
        ReportEvent.ShareActivityEvent().apply {
            this.activity_type = activity_type
            this.activity_name = activity_name
            this.share_way = shareType.toString()
            this.exposure_page = exposure_page
        }.report()
    }

    /**
     * 上报下载图片
     */
    fun reportSavePicEvent(item: FeedBean) {
        report_SavePic(item)
    }

    /**
     * 上报收藏或取消收藏动作
     */
    fun reportCollectionEvent(feedBean: FeedBean, isCollection: Boolean, currentPage: String) {
        // This overload takes currentPage from the caller instead of the page parameters.
        report_Collection(feedBean, isCollection, currentPage)
    }

    /**
     * 上报收藏动作
     */
    fun reportCollectionEvent(feedBean: FeedBean, isCollection: Boolean) {
        val current_page = getPageReportParams()?.current_page ?: ""
        report_Collection(feedBean, isCollection, current_page)
    }

    /**
     * 赞一下or取消赞一下
     */
    fun reportLikeArticleEvent(item: FeedBean, isFav: Boolean = true) {
        // isFav defaults to true, so callers that omit it report a like, not a cancel.
        val current_page = getPageReportParams()?.current_page ?: ""
        report_LikeArticle(item, isFav, current_page)
    }

    /**
     * 上报浏览进入动作
     */
    fun reportBrowseArticleEvent(item: FeedBean, articleLength: Int) {
        report_BrowseArticleEvent(item, articleLength)
    }

    /**
     * 上报浏览离开动作
     */
    fun reportBrowseArticleExitEvent(item: FeedBean, duration: Long, estimatedTime: Int, articleLength: Int) {
        // estimatedTime is not part of the exit event; it goes only to reportRead, where
        // duration.toInt() keeps the low 32 bits, so a Long above Int.MAX_VALUE wraps.
        report_BrowseArticleExitEvent(item, duration, articleLength)
        item.reportRead(UserEventType.WatchOrReadEnd, duration.toInt(), estimatedTime)
    }
}
