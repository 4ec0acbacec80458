/*
 * Opens the video detail page for a feed item as a recommended video. The item's page report
 * parameters and its ids go into the start intent, and any missing ids are sent as empty strings.
 */
package com.tencent.nbagametime.bean

import android.content.Context
import com.midavel.base.bean.BaseFeed
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition

fun FeedBean.toRecommend(activity: Context) {
    val item = this
    val report = (item as BaseFeed).toPageReportParams()
    val position: DysDetailEntrancePosition =
        DysDetailEntrancePosition.VideoRecommend(
            articleId = item.newsId ?: "", aType = item.atype ?: ""
        )
    val intent = DysVideoDetailActivity.startIntent(activity, report, position)
    activity.startActivity(intent)
}
