/*
 * Lists the actions one pager item supports: follow status, collect, like, share, subtitles,
 * author and web jumps, comments and quality, plus report parameters. Apart from the implicit
 * getter of reportParams, no member has a body, so an implementer must supply all of them.
 */
package com.midavel.video_player_ui.protocol

import android.view.View
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.data_treating.model.PageReportParams

interface IDYSPagerItemHandle {
     fun handleAttention(status: Int)
     fun handleItemCollect(isCollect: Boolean, onCollect: (Boolean) -> Unit)
     /**
      * The callback takes a Long and a Boolean, the same types that isLike returns as a pair.
      */
     fun handleItemLike(isLike: Boolean, onLike: (Long, Boolean) -> Unit)
     fun handleShare(onShare: () -> Unit)
     fun handleSubTitle(showSubTitle: Boolean, view: View)
     /**
      * Returns a Boolean state paired with a Long.
      */
     fun isCollect(): Pair<Boolean, Long>
     fun isLike(): Pair<Boolean, Long>
     val reportParams: PageReportParams?
     fun jumpAuthor()
     fun onCommentJumpModel(commentJumpModel: CommentJumpModel)
     fun onWebJumpModel(webJumpModel: WebJumpModel)
     fun handleComment(commentReport: CommentReport)
     fun setQuality(quality: String?)
}
