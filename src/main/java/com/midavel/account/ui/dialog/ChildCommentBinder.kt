/*
 * Binds child comment rows in a RecyclerView list and turns taps on them into EventBus events,
 * dialogs and a like request. ChildCommentBinder inflates each row into a ViewHolder, handing it
 * the same invoke callback. On bind it calls waterfallFlowHolder and then showData, which stores
 * the item that the click listeners read later. Reply, like and long-press act only through
 * checkLogin, and their results come back through notify, which forwards REPLY, DELETE and LIKE
 * items to invoke.
 */
package com.midavel.account.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentModel.CommentItem
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.manager.protocol.LoginFirst
import com.midavel.account.utils.numberToFormatStr
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.TimeUtil

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * Each holder gets the value of invoke at the moment it is created, so assigning a new callback
 * later does not reach holders that already exist.
 */
class ChildCommentBinder(var invoke: ((CommentItem) -> Unit)? = null) : BaseItemViewBinder<CommentItem, ChildCommentBinder.ViewHolder>(),LoginFirst {

    override var loginEventReceiver: LoginEventReceiver? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.comment_list_dialog_item, parent, false),invoke)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommentItem) {
        // showData must run on every bind, because a recycled holder's listeners act on whatever
        // item was stored last.
        waterfallFlowHolder(holder, item)
        holder.showData(item)
    }

    class ViewHolder(itemView: View, var invoke: ((CommentItem) -> Unit)? = null) : RecyclerView.ViewHolder(itemView),LoginFirst {

        private val ivHead = itemView.findViewById<ImageView>(R.id.iv_head)
        private val tvNickname = itemView.findViewById<TextView>(R.id.tv_nickname)
        private val tvToNickName = itemView.findViewById<TextView>(R.id.tv_toNickname)
        private val ivRight = itemView.findViewById<ImageView>(R.id.iv_right)
        private val tvAuthor = itemView.findViewById<TextView>(R.id.tv_author)
        private val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
        private val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        private val tvReply = itemView.findViewById<TextView>(R.id.tv_reply)
        private val ivLike = itemView.findViewById<ImageView>(R.id.iv_like)
        private val tvLikeNum = itemView.findViewById<TextView>(R.id.tv_like_num)
        private val line = itemView.findViewById<View>(R.id.line)
        /**
         * Holds the row currently bound, and listeners read it at click time. Before the first
         * bind it is null, so ids fall back to 0 and tid.toString() yields "null".
         */
        var item : CommentItem? = null

        override var loginEventReceiver :LoginEventReceiver? = null

        init {
            // The divider is hidden once per holder, and showData never makes it visible again.
            line.visibility = View.GONE
            ivHead.setOnClickListener {
                val model = CommentJumpModel(item?.user?.id, item?.tid.toString())
                EventBus.getDefault().post(model)
            }
            tvReply.setOnClickListener {
                // The dialog is built only inside checkLogin's block. Any missing tid, rid or
                // topRid is passed as 0.
                checkLogin(itemView.context) {
                    CommentReplyDialog(itemView.context, item?.tid ?: 0, item?.rid ?: 0, item?.topRid ?: 0,item?.user,
                            invoke = {
                                val commentReport = CommentReport(item?.tid.toString(), item?.rid.toString(), "reply", "child_comment")
                                EventBus.getDefault().post(commentReport)
                                notify(it)
                            }
                    ).run {
                        // Inside run, isShowing and show refer to the dialog, so a dialog that is
                        // already open is not shown a second time.
                        if (!isShowing) show()
                    }
                }
            }
            ivLike.setOnClickListener {
                checkLogin(itemView.context) {
                    val rid = item?.rid ?: 0L
                    // The notified item carries the status from before the click; the request sends the new one.
                    val likeStatus = item?.likeStatus ?: 0
                    // The new status flips only an exact 1 to 0. Any other value, including a null
                    // status defaulted to 0, becomes 1. For example, likeStatus 1 reports "unlike"
                    // and sends status 0.
                    var status = 0
                    if (likeStatus == 1) {
                        status = 0
                        val commentReport = CommentReport(item?.tid.toString(),item?.rid.toString(), "unlike", "child_comment")
                        EventBus.getDefault().post(commentReport)
                    }else{
                        status = 1
                        val commentReport = CommentReport(item?.tid.toString(),item?.rid.toString(), "like", "child_comment")
                        EventBus.getDefault().post(commentReport)
                    }
                    // The list is notified before the request starts. Neither callback notifies
                    // again, so the update stands whichever branch runs.
                    notify(CommentItem(commentType = CommentType.LIKE, likeStatus = likeStatus, rid = rid))
                    // disposable is assigned only after subscribe returns. If a callback ran
                    // before that, it would still see null and skip dispose.
                    var disposable: Disposable? = null
                    val subscribe = RetrofitManager.nbaApiService.likeComment(rid, status).ioToMain().subscribe({
                        disposable?.dispose()
                    }, {
                        disposable?.dispose()
                    })
                    disposable = subscribe

                }
            }
            // The handler returns true even when checkLogin does not run its block, so a long
            // press is always consumed.
            itemView.setOnLongClickListener {
                checkLogin(itemView.context) {
                    CommentOperatorDialog(itemView.context,
                            item?.tid ?: 0,
                            item?.rid ?: 0,
                            item?.topRid ?: 0,
                            item?.user?.id.toString() == AccountManager.getInstance().userInfo.userId,
                            item?.content ?: "",
                            false,
                            item?.user,
                            invoke = { notify(it) }).run {
                        if (!isShowing) show()
                    }
                }
                true
            }
        }

        /**
         * Only REPLY, DELETE and LIKE items reach invoke. A null item or any other type is dropped
         * silently.
         */
        fun notify(item : CommentItem?){
            val commentType = item?.commentType
            if(item == null || (commentType != CommentType.REPLY && commentType != CommentType.DELETE && commentType != CommentType.LIKE)){
                return
            }
            invoke?.invoke(item)
        }


        fun showData(item: CommentItem?) {
            this.item = item
            Glide.with(itemView.context).load(item?.user?.avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivHead)
            // The reply target and arrow appear only when toUser exists, parentRid differs from
            // topRid, and the nickname is non-empty. When parentRid equals topRid, both stay
            // hidden even if toUser is set.
            if (item?.toUser != null && item.parentRid != item.topRid) {
                if (item.toUser!!.nickname.isNotEmpty()){
                    tvToNickName.visible()
                    ivRight.visible()
                }else{
                    tvToNickName.gone()
                    ivRight.gone()
                }
            } else {
                tvToNickName.gone()
                ivRight.gone()
            }

            tvNickname.text = item?.user?.nickname
            tvToNickName.text = item?.toUser?.nickname
            // The author label shows when the comment's user id matches the signed-in account's
            // userId.
            if (item?.user?.id.toString() == AccountManager.getInstance().userInfo.userId) {
                tvAuthor.visible()
            } else {
                tvAuthor.gone()
            }

            tvContent.text = item?.content
            // A missing createDt is passed as 0L.
            tvTime.text = TimeUtil.getTimeSpanByNow(item?.createDt ?: 0L)
            if (item?.isLike() == true) {
                ivLike.setImageResource(R.drawable.icon_feed_like_yes)
            } else {
                ivLike.setImageResource(R.drawable.icon_comment_like_no)
            }
            // When likes is null, the safe call leaves the text null and the view shows nothing.
            tvLikeNum.text = item?.likes?.numberToFormatStr("0")
        }
    }


}
