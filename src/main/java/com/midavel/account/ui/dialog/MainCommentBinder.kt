/*
 * Binds one top-level comment row in a comment list and runs the actions on it: opening the
 * author's profile, replying, liking, long-press operations, and paging in second-level replies.
 * Each bound row shows a nested RecyclerView of replies through its own MultiTypeAdapter with
 * ChildCommentBinder rows. showData copies the thread id, the top comment id and the paging cursor
 * into the holder. The load-more control uses those values to request later reply pages and append
 * them. Changes from dialogs and child rows go through notify, which either edits the nested list
 * or passes the item to the invoke callback, and then posts it on EventBus.
 */
package com.midavel.account.ui.dialog

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.manager.protocol.LoginFirst
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.account.utils.numberToFormatStr
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

/**
 * Binds top-level comments; invoke is handed to every holder so reply, delete and like changes can
 * reach the list's owner, and viewModel is passed to each showData call.
 */
class MainCommentBinder(
    var invoke: ((CommentModel.CommentItem) -> Unit)? = null,
    var viewModel: CommentViewModel,
) : BaseItemViewBinder<CommentModel.CommentItem,MainCommentBinder.ViewHolder>() {

    /**
     * Each holder gets the current invoke reference at creation, so reassigning invoke afterwards
     * does not reach holders that already exist.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.comment_list_dialog_item, parent, false)
        return ViewHolder(view, invoke)
    }

    /**
     * waterfallFlowHolder from the base binder runs before the row's data is filled in.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CommentModel.CommentItem) {
        waterfallFlowHolder(holder, item)
        holder.showData(item,viewModel)
    }


    /**
     * 一级评论的 ViewHolder，内部嵌套二级评论列表
     */
    class ViewHolder(itemView: View, var invoke: ((CommentModel.CommentItem) -> Unit)? = null) :
        RecyclerView.ViewHolder(itemView),LoginFirst {

        override var loginEventReceiver: LoginEventReceiver? = null
        private val ivHead: ImageView = itemView.findViewById(R.id.iv_head)
        private val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        private val tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvReply: TextView = itemView.findViewById(R.id.tv_reply)
        private val ivLike: ImageView = itemView.findViewById(R.id.iv_like)
        private val tvLikeNum: TextView = itemView.findViewById(R.id.tv_like_num)
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerview_item)
        /**
         * Adapter for the nested reply list; notify and the child callbacks change its items in
         * place.
         */
        private val adapter = MultiTypeAdapter()
        var item: CommentModel.CommentItem? = null
        private val loadMore = itemView.findViewById<LinearLayout>(R.id.load_more_comment)
        private val lottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.comment_1loading_lottie_bg)
        private val lottieLayoutComment = itemView.findViewById<LinearLayout>(R.id.lottie_layout_comment)
        private val secMoreCommentNum: TextView = itemView.findViewById(R.id.sec_more_comment_num)

        /**
         * tid, topRid and endIdx are the paging state for replies; showData fills them from the
         * bound item and each fetched page moves endIdx forward.
         */
        private var tid: Long? = 0
        private var topRid: Long? = 0
        private var endIdx: String? = null
        /**
         * Holds the in-flight reply-page request so it can be disposed on rebind or before a new
         * request starts.
         */
        var disposable: Disposable? =null
        init {
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            // Tapping the avatar posts a CommentJumpModel with the author's id and the thread id
            // for an EventBus subscriber to handle.
            ivHead.setOnClickListener {
                val event = CommentJumpModel(
                    item?.user?.id,
                    tid = item?.tid.toString()
                )
                EventBus.getDefault().post(event)
            }
            tvReply.setOnClickListener {
                // The reply dialog opens only inside checkLogin's block; its result goes through
                // notify, and a "reply" report for the parent comment is posted after it.
                checkLogin(itemView.context) {
                    val dialog = CommentReplyDialog(
                        itemView.context, item?.tid ?: 0, item?.rid ?: 0, item?.topRid ?: 0, item?.user
                    ) {
                        notify(it)
                        val report = CommentReport(
                            tid = item?.tid.toString(),
                            commentID = item?.rid.toString(),
                            operationType = "reply",
                            operationHierarchy = "parent_comment"
                        )
                        EventBus.getDefault().post(report)
                    }
                    if (dialog.isShowing) return@checkLogin
                    dialog.show()
                }

            }
            ivLike.setOnClickListener {
                checkLogin(itemView.context) {
                    // operation is the target state sent to the server: 0 unlikes a comment whose
                    // likeStatus is 1, and any other status sends 1; the matching like/unlike
                    // report is posted first.
                    val operation = if (item?.likeStatus == 1) {
                        CommentReport(
                            tid = item?.tid.toString(),
                            commentID = item?.rid.toString(),
                            operationType = "unlike",
                            operationHierarchy = "parent_comment"
                        ).also {
                            EventBus.getDefault().post(it)
                        }
                        0
                    } else {
                        CommentReport(
                            tid = item?.tid.toString(),
                            commentID = item?.rid.toString(),
                            operationType = "like",
                            operationHierarchy = "parent_comment"
                        ).also {
                            EventBus.getDefault().post(it)
                        }
                        1
                    }
                    // notify gets a LIKE item carrying the status from before the toggle plus the
                    // rid, so invoke's handler can tell which way to change the count.
                    notify(CommentModel.CommentItem(likeStatus = item?.likeStatus ?:0, rid = item?.rid?:0, commentType = CommentType.LIKE))
                    var disposable:Disposable? = null
                    // The request's result is not used; both the success path and the error path
                    // only dispose the subscription.
                    disposable = RetrofitManager.nbaApiService.likeComment(item?.rid?:0,operation).ioToMain()
                        .subscribe({
                            disposable?.dispose()
                        }, {
                            disposable?.dispose()
                        })

                }
            }

            // A long press opens the operator dialog and passes whether the author's id matches
            // the logged-in user's id; returning true consumes the press.
            itemView.setOnLongClickListener {
                checkLogin(itemView.context) {
                    val dialog = CommentOperatorDialog(
                        itemView.context, item?.tid ?:0, item?.rid ?: 0, item?.topRid ?:0,item?.user?.id.toString() == AccountManager.getInstance().userInfo.userId, item?.content ?:"",true, item?.user
                    ) {
                        notify(it)
                    }
                    if (dialog.isShowing) return@checkLogin
                    dialog.show()
                }
                true
            }
            this.tid = 0
            topRid = 0
        }
        /**
         * REPLY puts the new reply at position 0 of the nested list when that list already has
         * rows; with no rows it goes to invoke. DELETE and LIKE always go to invoke.
         */
        fun notify(item: CommentModel.CommentItem){
            when(item.commentType){
                CommentType.REPLY->{
                    if (adapter.items.size == 0) {
                        invoke?.invoke(item)
                    } else {
                        val cachedItems = adapter.items as? ArrayList<Any>
                        cachedItems?.add(0, item)
                        adapter.notifyItemInserted(0)
                    }
                }
                CommentType.DELETE->{
                    invoke?.invoke(item)
                }
                CommentType.LIKE->{
                    invoke?.invoke(item)
                }
                else -> {}
            }
            // The item is posted on EventBus after every branch, whatever its commentType.
            EventBus.getDefault().post(item)
        }
        /**
         * Called on every bind, so all row views, click listeners and nested list state must be
         * reset here for the recycled holder.
         */
        fun showData(item: CommentModel.CommentItem?, viewModel:CommentViewModel) {
            Log.e(TAG, "showData--->")
            this.item = item
            Glide.with(itemView.context).load(item?.user?.avatar).apply(RequestOptions.bitmapTransform(
                CircleCrop())).placeholder(R.drawable.icon_user_default)
                .into(ivHead)
            tvNickname.text = item?.user?.nickname
            // The author tag shows only when the comment's user id string equals the logged-in
            // user's id.
            if (item?.user?.id.toString() == AccountManager.getInstance().userInfo.userId) {
                tvAuthor.visible()
            } else {
                tvAuthor.gone()
            }
            tvContent.text = item?.content
            tvTime.text = TimeUtil.getTimeSpanByNow(item?.createDt ?:0)
            if (item?.isLike() == true) {
                ivLike.setImageResource(R.drawable.icon_feed_like_yes)
            } else {
                ivLike.setImageResource(R.drawable.icon_comment_like_no)
            }
            tvLikeNum.text = item?.likes?.numberToFormatStr("0")
            // The child binder's callback handles reply actions through notify and applies delete
            // and like changes directly to the matching row, found by rid.
            adapter.register(CommentModel.CommentItem::class.java,ChildCommentBinder {
                when(it.commentType){
                    CommentType.REPLY->{
                        notify(it)
                    }
                    CommentType.DELETE->{
                        // DELETE removes the first nested row whose rid matches and redraws the
                        // whole list; with no match, nothing changes.
                        val item = adapter.items.find { element -> (element as CommentModel.CommentItem).rid == it.rid } as CommentModel.CommentItem?
                        if (item !=null){
                            (adapter.items as MutableCollection<Any>).remove(item)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    CommentType.LIKE->{
                        // LIKE toggles the matched row locally: likes 3 with status 0 becomes
                        // likes 4 with status 1, and any other status decrements and sets 0.
                        val item = adapter.items.find { element -> (element as CommentModel.CommentItem).rid == it.rid } as CommentModel.CommentItem?
                        if (item?.likeStatus == 0) {
                            item?.likes=item?.likes?.plus(1)
                            item?.likeStatus=1
                        } else {
                            item?.likes=item?.likes?.minus(1)
                            item?.likeStatus=0
                        }
                        adapter.notifyDataSetChanged()
                    }
                    else -> {}
                }
            })
            recyclerView.adapter = adapter
            // Dropping the previous item's pending page request keeps its rows from being appended
            // to this item's list.
            disposable?.dispose()
            hideLottie()
            // Server-embedded first replies seed the nested list, or an empty list when secList or
            // rows is absent.
            val data = item?.secList?.rows?: arrayListOf()
            adapter.setItems(data)
            this.tid = item?.tid
            this.topRid = item?.rid
            endIdx = item?.secList?.endIdx
            loadMore.setOnClickListener {
                fetchCommentListOperation()
            }
            // With 0 or 1 replies the load-more row stays hidden; otherwise it shows only while
            // fewer rows are loaded than replies. With replies 5 and 1 row loaded, it shows and
            // its label counts 4.
            if (item?.replies?.toInt() == 0) {
                loadMore.visibility = View.GONE
            }else if(item?.replies?.toInt() == 1){
                loadMore.visibility = View.GONE
            }else if (adapter.items.size < (item?.replies ?:0)){
                loadMore.visibility = View.VISIBLE
            }else{
                loadMore.visibility = View.GONE
            }
            secMoreCommentNum.text = "加载${item?.replies?.minus(1)}条回复"
            adapter.notifyDataSetChanged()
        }
        /**
         * 更新显示更多UI
         */
        private fun updateShowMoreUi(item: CommentModel.CommentItem) {
            // After a page arrives, load-more stays visible only if the server reported another
            // page and the loaded count is still below replies.
            if (item.secList?.nextPage == true && adapter.items.size < (item.replies ?:0)) {
                loadMore.visibility = View.VISIBLE
                secMoreCommentNum.text = "加载更多"
            } else {
                loadMore.visibility = View.GONE
            }
        }
        /**
         * Stops the looping loader animation and hides its container; called on bind, after
         * parsing and on request failure.
         */
        private fun hideLottie(){
            lottieAnimationView.cancelAnimation()
            lottieLayoutComment.visibility = View.GONE
        }
        private fun showLottie(){
            lottieLayoutComment.visibility = View.VISIBLE
            // The loader plays the comment_data.json animation on a loop until hideLottie cancels
            // it.
            lottieAnimationView.setAnimation("comment_data.json")
            lottieAnimationView.loop(true)
            lottieAnimationView.playAnimation()
        }
        /**
         * 请求二级评论数据
         */
        private fun fetchCommentListOperation() {
            // A second tap disposes the earlier request, so only the latest page request can
            // append rows.
            disposable?.dispose()
            showLottie()
            // The request is keyed by thread id and top comment id, and endIdx from the previous
            // page is passed as startIdx.
            disposable =  RetrofitManager.nbaApiService.fetchCommentList(tid, topRid, startIdx = endIdx)
                .ioToMain().flatMap { responseBody ->
                    val rowsArray = responseBody.getJsonElement("data")
                    // The "data" field may be a JSON array or an object; both are parsed as a
                    // CommentModel with HTML escaping off, and a parse failure is logged and
                    // becomes null.
                    val commentModel = if (rowsArray is JsonArray) {
                        val rowString = rowsArray.toString()
                        try {
                            GsonBuilder().disableHtmlEscaping().create().fromJson<CommentModel>(rowString, object : TypeToken<CommentModel>() {}.type)
                        } catch (e: Throwable) {
                            Log.e("JSON_PARSE_ERROR",object : TypeToken<CommentModel>() {}.type.toString(),e)
                            null
                        }
                    } else {
                        responseBody.getJson("data")?.toString()?.let {
                            try {
                                GsonBuilder().disableHtmlEscaping().create().fromJson<CommentModel>(it, object : TypeToken<CommentModel>() {}.type)
                            } catch (e: Throwable) {
                                Log.e("JSON_PARSE_ERROR",object : TypeToken<CommentModel>() {}.type.toString(),e)
                                null
                            }
                        }
                    }
                    hideLottie()
                    // A null model becomes an ParseJsonError error, which sends the flow to the
                    // error handler.
                    if (commentModel == null) {
                        Observable.error(AccountRequestError.ParseJsonError)
                    } else {
                        val rows = commentModel.rows
                        // The cursor and the item's nextPage flag are updated before the rows are
                        // emitted, so updateShowMoreUi sees the new nextPage value.
                        endIdx =  commentModel.endIdx
                        item?.secList?.nextPage = commentModel.nextPage
                        Observable.just(rows)
                    }

                }.subscribe({ result->
                    // 分页数据回来后，需要再判断下，是否需要显示加载更多及未载入数量
                    val cachedItems = adapter.items as MutableList<Any>?
                    cachedItems?.addAll(result)
                    // New rows are appended after those already shown, then the load-more row is
                    // re-evaluated against the item's reply count.
                    adapter.notifyDataSetChanged()
                    item?.let { updateShowMoreUi(it) }
                    disposable?.dispose()
                }, {
                    // 本方法处理二级评论加载更多
                    hideLottie()
                    disposable?.dispose()
                })
        }

    }
    companion object{
        const val TAG = "MainCommentBinder"
    }

}
