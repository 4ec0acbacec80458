/*
 * Builds share data from a FeedBean and opens the share flow, leaving implementers to supply
 * onShare and storage for the handler. share lazily creates a ShareEventHandle and fills an
 * OriginalShareData with title, ids, share key, picture and description. It then passes that data
 * to doShare. When the user picks a target, the handler calls back into onShare with the feed and
 * the chosen ShareType.
 */
package com.tencent.nbagametime.share

import android.content.Context
import com.midavel.account.manager.AccountManager
import com.midavel.thrid_functions.share.OriginalShareData
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.feedAbstract
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.datatreating.ShareOperationPosition

interface FeedShareAble {

    fun onShare(
        feed: FeedBean,
        shareType: ShareType,
        operationPosition: ShareOperationPosition
    )

    var shareEventHandle: ShareEventHandle?

    fun share(
        context: Context,
        feed: FeedBean,
        operationPosition: ShareOperationPosition
    ) {
        // The share key is sent only for logged-in users; guests send an empty string.
        val shareKey = if (AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().userInfo.getShare_key()
        } else {
            ""
        }
        // The handler is created once and reused, so it keeps the Context of the first call and
        // ignores later context arguments.
        if (shareEventHandle == null) {
            shareEventHandle = ShareEventHandle(context)
        }
        val originalShareData = OriginalShareData()
        val newsTitle: String = if (feed.isVideo) {
            feed.title ?: "视频分享"
        } else if ("1" == feed.atype) {
            feed.title ?: "图集分享"
        } else if ("0" == feed.atype) {
            feed.title ?: "资讯分享"
        } else if ("21" == feed.atype) {
            originalShareData.shareUrl = feed.h5Url ?: ""
            feed.title ?: "内容分享"
        } else {
            feed.title ?: ""
        }
        originalShareData.shareTitle = newsTitle
        originalShareData.newsId = feed.newsId ?: ""
        originalShareData.newsType = feed.atype ?: ""
        originalShareData.share_key = shareKey
        originalShareData.sharePic = feed.feedBeanImageUrl ?: ""
        val shareDesc = feed.feedAbstract
        originalShareData.shareDes = (
            if (shareDesc.isEmpty()) {
                "想了解NBA最新资讯，就用NBA中文官方APP"
            } else {
                shareDesc
            }
        )
        shareEventHandle?.doShare(originalShareData) { type ->
            onShare(feed, type, operationPosition)
        }
    }
}
