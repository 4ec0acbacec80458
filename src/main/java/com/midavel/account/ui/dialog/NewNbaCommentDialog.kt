/*
 * Shows a bottom-sheet dialog that lists the comments of one thread, lets the user post replies,
 * and keeps a visible comment count in step with additions and deletions. onCreate sizes the
 * window and wires a CommentRecyclerView to a load-more footer. It observes the recycler's
 * view-model LiveData (end of data, empty state, total count, page finished, errors) with the
 * hosting FragmentActivity as owner. show registers the dialog with EventBus and onStop
 * unregisters it, so the @Subscribe handlers only get events in between. Those handlers adjust the
 * count and pass events on to the optional CallBack.
 */
package com.midavel.account.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.account.manager.AccountManager
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.base.widget.listrefresh.NBARefreshFooter
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * tid arrives as text and is parsed to a Long wherever it is used. commentNumber seeds the
 * displayed total, and the two sticky ids go unchanged to the first data request.
 */
class NewNbaCommentDialog(
    context: Context,
    private val tid: String?
        = "",
    private val commentNumber: Long? = 0,
    private val stickyRid: Long? = null,
    private val stickyTopRid: Long? = null,
) : Dialog(context, R.style.BottomDialog) {
    /**
     * 记录了评论条数
     */
    private var tvCommentNum: TextView? = null

    private var flow_layout: ContentStateLayout? = null

    /**
     * 评论内容
     */
    private var recyclerView: CommentRecyclerView? = null

    /**
     * 评论刷新
     */
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Stays null until setCallBack is called; every forwarding handler uses a safe call, so events
     * are dropped quietly while it is unset.
     */
    private var mCallback: CallBack? = null

    fun setCallBack(callback: CallBack) {
        this.mCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_detail_comment_list)
        val window = window
        if (window != null) {
            val params = window.attributes
            // Multiplies before dividing so integer math keeps precision: a 2400 px tall screen
            // gives a 1440 px dialog.
            params.height = ScreenUtil.getScreenHeight(window.context)  * 3 / 5
            params.width = ScreenUtil.getScreenWidth(window.context)
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }

        tvCommentNum = findViewById<TextView>(R.id.tv_comment_num)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<FrameLayout>(R.id.root_layout)?.let {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.apply {
                setColor(ContextCompat.getColor(context,R.color.color_17181A))
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded by 16dp.
                cornerRadii = floatArrayOf(
                    16f.dp,
                    16f.dp,
                    16f.dp,
                    16f.dp,
                    0f, 0f, 0f, 0f
                )
            }
            it.background = gradientDrawable
        }

        //头像
        Glide.with(context)
            .load(AccountManager.getInstance().userInfo.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .into((findViewById<ImageView>(R.id.ivHead)))

        // A numeric tid such as "123" becomes 123; null or non-numeric text becomes 0.
        findViewById<CommentInputView>(R.id.input_view).tid = tid?.toLongOrNull() ?: 0L
        // Only REPLY items are handled: the new comment goes to the top of the list and position 0
        // is notified. It is then posted on EventBus, which reaches onAddOrDeleteReply here while
        // registered and raises the count. Finally the empty-state layout is hidden.
        findViewById<CommentInputView>(R.id.input_view).invoke = {
            when(it.commentType){
                CommentType.REPLY -> {
                    recyclerView?.items?.add(0, it)
                    recyclerView?.adapter?.notifyItemInserted(0)
                   EventBus.getDefault().post(it)
                    findViewById<LinearLayout>(R.id.comment_empty_lt).visibility = View.GONE
                }
                else -> {}
            }
        }


        recyclerView = findViewById<CommentRecyclerView>(R.id.comment_recyclerview)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        refreshLayout?.setEnableLoadMore(true)
        // Pull-to-refresh is off; the footer's load-more listener, which calls
        // recyclerView.loadMore, is the only paging trigger.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setRefreshFooter(NBARefreshFooter(context))
        refreshLayout?.setOnLoadMoreListener { recyclerView?.loadMore() }

        recyclerView?.requestData(tid?.toLongOrNull() ?: 0L, stickyRid,stickyTopRid)
        recyclerView?.observeListData(context.requireFragmentActivity())

        // On the end-of-data signal the footer stops and further load-more is disabled.
        // observeLoaFinishLiveData runs unless commentItems is an empty list, which includes the
        // case where it is null.
        recyclerView?.viewModel()
            ?.finishLiveData
            ?.observe(context.requireFragmentActivity()){ aBoolean ->
                refreshLayout?.finishLoadMore()
                refreshLayout?.setEnableLoadMore(false)
                val commentItems = (recyclerView?.viewModel()?.commentItems)
                if (commentItems?.isEmpty() != true){
                    recyclerView?.observeLoaFinishLiveData(aBoolean)
                }
            }

        recyclerView
            ?.viewModel()
            ?.isCommentEmpty
            ?.observe(this.context.requireFragmentActivity()){
            // For an empty thread the empty layout is shown and the input view's reply dialog
            // opens straight away.
            if (it){
                findViewById<LinearLayout>(R.id.comment_empty_lt).visibility = View.VISIBLE
                findViewById<CommentInputView>(R.id.input_view).openReplyDialog()
            }else{
                findViewById<LinearLayout>(R.id.comment_empty_lt).visibility = View.GONE
            }
        }

        recyclerView?.viewModel()?.totalCommentNumLiveData
                    ?.observe(this.context.requireFragmentActivity()) {
            // Fills the comment_num format string with the total, so a value of 12 is shown
            // through that resource with "12".
            tvCommentNum?.text = String.format(context.getString(R.string.comment_num), it.toString())
        }

        // Stops the footer spinner after each page while leaving load-more enabled, unlike
        // finishLiveData above.
        recyclerView?.viewModel()?.finishNextPageLiveData?.
            observe(this.context.requireFragmentActivity()){
                refreshLayout?.finishLoadMore()
        }

        // Set after the count observer is attached, so the constructor's commentNumber shows
        // through the same formatting path until the view model or the handlers change it.
        recyclerView?.viewModel()?.totalCommentNumLiveData?.value = commentNumber


        // An error only ends the load-more spinner so the footer does not stay stuck.
        recyclerView?.viewModel()?.errorMessage?.observe(context.requireFragmentActivity()){

            refreshLayout?.finishLoadMore()

            val commentItems = recyclerView?.viewModel()?.commentItems

            if (commentItems == null || commentItems.isEmpty()) {


            }

        }




    }

    override fun show() {
        super.show()

      // Registration is paired with the unregister in onStop, which runs when the dialog is
      // dismissed; the @Subscribe methods receive nothing before show.
      EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only callBack must be implemented; the other three default to doing nothing.
     */
    interface CallBack {
        fun callBack(commentModel: CommentModel.CommentItem)

        fun onCommentReport(commentReport: CommentReport) {}

        fun onCommentJumpModel(commentJumpModel: CommentJumpModel){}

        fun onWebJumpModel(webJumpModel: WebJumpModel){}
    }

    /**
     * Reloads the avatar with the same request as onCreate, so the header follows login and logout
     * while the dialog is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(evt: EventLoginState) {
        //头像
        Glide.with(context)
            .load(AccountManager.getInstance().userInfo.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .into((findViewById<ImageView>(R.id.ivHead)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddOrDeleteReply(commentModel: CommentModel.CommentItem) {
        when(commentModel.commentType){
            // A reply adds one to the total, for example 10 becomes 11; if the total is null it
            // stays null.
            CommentType.REPLY -> {
                recyclerView
                    ?.viewModel()
                    ?.totalCommentNumLiveData
                    ?.value = recyclerView
                    ?.viewModel()
                    ?.totalCommentNumLiveData
                    ?.value?.plus(1)
            }
            // A deletion subtracts one, for example 11 becomes 10.
            CommentType.DELETE -> {
                recyclerView
                    ?.viewModel()
                    ?.totalCommentNumLiveData
                    ?.value = recyclerView
                    ?.viewModel()
                    ?.totalCommentNumLiveData
                    ?.value?.minus(1)
            }
            else -> {}
        }
        // Every comment item is forwarded, whatever its type, after any count change.
        mCallback?.callBack(commentModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentReport(commentReport: CommentReport) {
        // Report events are only forwarded; the dialog itself does nothing with them.
        mCallback?.onCommentReport(commentReport)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {
        // Passed straight to the callback, which does nothing unless it overrides
        // onCommentJumpModel.
        mCallback?.onCommentJumpModel(commentJumpModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebJumpModel(webJumpModel: WebJumpModel) {
        // Passed straight to the callback, which does nothing unless it overrides onWebJumpModel.
        mCallback?.onWebJumpModel(webJumpModel)
    }
}
