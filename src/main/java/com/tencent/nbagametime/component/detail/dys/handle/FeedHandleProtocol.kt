/*
 * Defines the actions a feed item can trigger: jumps to operation slots, authors, other news and
 * audio or video playback, plus attention, subtitle, like, collect, share and comment handling.
 * Like and collect each pair a query that returns a status and a count with a handler that takes
 * the current state and a callback for the outcome, so the caller can refresh its view afterwards.
 * The two jump-model hooks have empty default bodies, so implementers may leave them out.
 */
package com.tencent.nbagametime.component.detail.dys.handle

import android.view.View
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.WebJumpModel
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.operation.OperationItem

interface FeedHandleProtocol {

    /**
     * 跳转运营位
     */
    fun jumpOperation(feedBean: OperationItem)

    /**
     * 跳转到作者主页
     */
    fun jumpToAuthor(feedBean: FeedBean)

    /**
     * 跳转到其他新闻
     */
    fun jumpToOtherNews(
        feedBean: FeedBean,
        newsId: String,
        atype: String,
        moreName: String,
    )

    /**
     * 跳转到-音视频播放页面-列表/自动连播
     */
    fun jumpToVideoAudioAction(feedBean: FeedBean, newsId: String?, mountedNewsId: String, atype: String, progress: Long)

    /**
     * 订阅后回调
     */
    fun handleAttention(status: Int, feedBean: FeedBean)

    /**
     * 字幕点击
     */
    fun handleSubtitle(status: Boolean, view: View)

    /**
     * The result is nullable, so callers must handle a missing like state. The Long goes with the
     * Boolean state, in the same pairing as the onLike callback of handleLike.
     */
    fun isLike(feedBean: FeedBean): Pair<Boolean, Long>?

    /**
     * 点赞后操作
     * @param onLike addLike or delLike status
     */
    fun handleLike(isLike: Boolean, feedBean: FeedBean, onLike: (Long, Boolean) -> Unit)

    /**
     * Nullable like isLike, and it pairs the collected state with a count. handleCollect reports
     * only the new Boolean state.
     */
    fun isCollected(feedBean: FeedBean): Pair<Boolean, Long>?

    /**
     * 收藏
     * @param isCollected Boolean 收藏状态
     */
    fun handleCollect(isCollected: Boolean, feedBean: FeedBean, onCollect: (Boolean) -> Unit)

    /**
     * 分享
     */
    fun handleShare(feedBean: FeedBean, onShare: () -> Unit)

    /**
     * 评论（包括评论和回复）点击
     */
    fun handleComment(feedBean: FeedBean, commentReport: CommentReport)

    /**
     * 响应CommentJumpModel存储回调参数
     */
    fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {

    }

    /**
     * 响应WebJumpModel存储回调参数
     */
    fun onWebJumpModel(webJumpModel: WebJumpModel) {

    }

}
