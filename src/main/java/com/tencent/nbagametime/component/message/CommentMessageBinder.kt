/*
 * Shows one comment or like message as a row in the messages list. The binder inflates the
 * reply-item layout and passes its isLike flag and invoke lambda to each new ViewHolder. showData
 * stores the item and fills the avatar, thumbnail, texts and visibility. The click listeners set
 * in init read that stored item when clicked, so they always act on the last bound message. isLike
 * decides which user is shown and opened, and whether reply controls appear. invoke returns a
 * 1-based row number where a divider and a read label appear.
 */
package com.tencent.nbagametime.component.message

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.account.ui.dialog.CommentReplyDialog
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireActivity
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.CommentMessageSubModel
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.nba.ClickDispatcher

/**
 * isLike and invoke are copied into each holder when it is created. Reassigning invoke later only
 * affects holders created after the change.
 */
class CommentMessageBinder(
    val isLike: Boolean = false, var invoke: (() -> Long)? = null
) : BaseItemViewBinder<CommentMessageSubModel, CommentMessageBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = inflater.inflate(R.layout.item_message_reply_view, parent, false)
        return ViewHolder(inflate, isLike, invoke)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommentMessageSubModel) {
        holder.showData(item)
    }

    class ViewHolder(
        itemView: View,
        val isLike: Boolean = false,
        var invoke: (() -> Long)? = null
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Stays null until showData runs. The listeners use safe calls, so a click before binding
         * falls back to 0 ids and "null" strings instead of crashing.
         */
        private var item: CommentMessageSubModel? = null
        private val ivHead = itemView.findViewById<ImageView>(R.id.iv_head)
        private val ivThumb = itemView.findViewById<ImageView>(R.id.iv_thumb)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvBehavior = itemView.findViewById<TextView>(R.id.tv_behavior)
        private val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        private val tvReplyContent = itemView.findViewById<TextView>(R.id.tv_reply_content)
        private val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
        private val tvDoReply = itemView.findViewById<TextView>(R.id.tv_do_reply)
        private val ivComment = itemView.findViewById<ImageView>(R.id.iv_comment)

        private val line1 = itemView.findViewById<View>(R.id.line1)
        private val tvHasRead = itemView.findViewById<TextView>(R.id.tv_has_read)

        /**
         * Used only for the work thumbnail: a placeholder plus 4dp rounded corners. It is built
         * once per holder.
         */
        val options = RequestOptions().placeholder(R.drawable.default_pic_url)
            .transform(RoundedCorners(4.dp))

        /**
         * The backgrounds are built once per holder, not on every bind. Both use the same fill and
         * radius. The reply button also gets a 1-pixel stroke.
         */
        init {
            //设置圆角
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(itemView.context, R.color.color_262729))
            drawable.cornerRadius = 8f.dp
            tvContent.background = drawable


            val replyBackground = GradientDrawable()
            replyBackground.setColor(ContextCompat.getColor(itemView.context, R.color.color_262729))
            replyBackground.cornerRadius = 8f.dp
            replyBackground.setStroke(1, ContextCompat.getColor(itemView.context, R.color.color_2BE0E5F1))
            tvDoReply.background = replyBackground

            ivHead.setOnClickListener {
                // A like message opens the liker's page, and any other message opens the reply
                // author's page. toInt truncates the Long id. A missing user still starts the
                // page, with id 0.
                val id = if (isLike) {
                    item?.user?.id?.toInt() ?: 0
                } else item?.reply?.user?.id?.toInt() ?: 0
                CommunityUserHomeActivity.start(itemView.context.requireActivity(), id)
            }

            tvDoReply.setOnClickListener {
                // The dialog gets the thread tid, the reply rid and topRid, and the reply's user,
                // each defaulting to 0 or null. Its invoke callback reports a UserCommentEvent for
                // this row.
                CommentReplyDialog(
                    itemView.context,
                    item?.thread?.tid ?: 0L,
                    item?.reply?.rid ?: 0,
                    item?.reply?.topRid ?: 0,
                    item?.reply?.user,
                    invoke = {
                        DataTreatingManager.reportEvent(ReportEvent.UserCommentEvent().apply {
                            // toString on a null value gives the text "null", so a missing thread
                            // is reported as "null" rather than being skipped.
                            articleID = item?.thread?.tid.toString()
                            article_title = item?.thread?.title.toString()
                            exposure_page = "page_messages"
                            exposure_module = "comment"
                            // bindingAdapterPosition is read when the callback runs and is
                            // 0-based, so adding 1 gives the 1-based row. If the holder is no
                            // longer bound it is -1, which reports 0.
                            exposure_position = "${bindingAdapterPosition + 1}"
                            commentID = "${item?.reply?.rid}"
                            producer_type = "${item?.reply?.user?.type}"
                            producerID = "${item?.reply?.user?.id}"
                            operation_type = "reply"
                            operation_hierarchy = "parent_comment"

                        })
                    },
                ).show()
            }

            itemView.setOnClickListener {
                //如果作品被删除时，提示“该内容已删除”并toast提示
                if (item?.thread?.isDelete() == true) {
                    ToastUtils.showLongCustomToast("该内容已删除")
                    return@setOnClickListener
                }
                // Dispatches using the thread type and tid as strings. The reply's rid and topRid
                // default to 0 and are passed so the target can locate the reply.
                ClickDispatcher.dispatchSimpleClick(	// 内容未删除时分发点击并上报
                    "${item?.thread?.type}", it.context, false, "${item?.thread?.tid}", PageReportParams(
                        "我的消息",
                        exposure_module = "评论",
                        exposure_position = "${bindingAdapterPosition + 1}"
                    ), "", "", recommendPosition = RecommendPosition.MyMessage.value, rid = item?.reply?.rid ?: 0, topRid = item?.reply?.topRid ?: 0
                )
            }
        }

        fun showData(item: CommentMessageSubModel) {
            this.item = item
            // The visibility rules run in order. A deleted reply or target comment hides the reply
            // button. Otherwise isLike decides. A deleted thread then overrides both. Example: a
            // comment message with a live reply on a deleted thread is first shown by the else
            // branch, then hidden by the thread check.
            if (item.reply?.isDelete() == true || item.toReply?.isDelete() == true) {
                // 回复或被回复的评论已删除，隐藏“回复评论”按钮
                tvDoReply.isVisible = false
                ivComment.isVisible = false
                if (isLike) {
                    tvReplyContent.isVisible = false
                }
            } else {
                // 点赞消息不显示回复内容和“回复评论”按钮
                tvReplyContent.isVisible = !isLike
                tvDoReply.isVisible = !isLike
                ivComment.isVisible = !isLike
            }



            // 作品已删除时隐藏回复内容和“回复评论”按钮
            if (item.thread?.isDelete() == true) {
                tvReplyContent.isVisible = false
                tvDoReply.isVisible = false
                ivComment.isVisible = false
            }

            // The avatar comes from the liker for like messages and from the reply author
            // otherwise. It is circle-cropped, with the default user icon while loading.
            Glide.with(itemView.context).load(if (isLike) item.user?.avatar else item.reply?.user?.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(com.tencent.nbagametime.R.drawable.icon_user_default).into(ivHead)
            Glide.with(itemView.context).load(item.thread?.thumbnail).apply(options).into(ivThumb)
            tvName.text = if (isLike) item.user?.nickname else item.reply?.user?.nickname
            // There are four cases, from isLike and isReply: liked your comment, liked your work,
            // replied to your comment, or commented on your work.
            tvBehavior.text = if (isLike)
                if (item.isReply()) "赞了你的评论" else "赞了你的作品"
            else if (item.isReply()) "回复了你的评论" else "评论了你的作品"
            tvTime.text = TimeUtil.getTimeSpanByNow(item.createDt)
            // A deleted reply shows a fixed notice instead of its content.
            tvReplyContent.text = if (item.reply?.isDelete() == true)
                "该条回复已删除"
            else item.reply?.content
            // The priority is: a deleted thread first, then a deleted target comment, then the
            // target comment's content.
            tvContent.text = if (item.thread?.isDelete() == true)
                "该作品已删除"
            else if (item.toReply?.isDelete() == true)
                "该评论已删除"
            else
                item.toReply?.content
            tvDoReply.text = "回复评论"

            // A local copy lets the nullable var be smart-cast for the call below.
            val invoke = this.invoke
            // Example: if invoke returns 5, only the row at adapter position 4 shows the divider
            // and label. Both branches set visibility explicitly, because recycled holders may
            // carry the previous row's state.
            val showLineAndHasRead = invoke != null && bindingAdapterPosition + 1 == invoke.invoke()
                .toInt()
            if (showLineAndHasRead) {
                line1.isVisible = true
                tvHasRead.isVisible = true
            } else {
                line1.isVisible = false
                tvHasRead.isVisible = false
            }
        }
    }
}
