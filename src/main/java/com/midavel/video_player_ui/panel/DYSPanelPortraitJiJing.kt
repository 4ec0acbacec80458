/*
 * Builds the portrait overlay for one paged video item by inflating a layout into itself and
 * caching its child views. The player side reaches the mute, play and full-screen views through
 * the overridden accessors, and setPlayerState shows or hides the centre play button.
 * bindViewModel stores the item's view model and wires the share button. bindCommentStatus shows
 * the comment count and opens a comment dialog. The dialog's callbacks change a local counter and
 * write it back into the VideoItem. callback and lifecycleOwner are lateinit, so reading either
 * before its chained setter runs throws.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentJumpModel
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.account.ui.dialog.NewNbaCommentDialog
import com.midavel.account.ui.view.FeedCollectView
import com.midavel.account.ui.view.FeedLikeVerticalView
import com.midavel.account.utils.numberToFormatStr
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.binder.FillPagerJiJingBinder
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.protocol.CollectAblePanel
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.midavel.video_player_ui.protocol.LikeAblePanel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import kotlin.Unit

/**
 * Serves as the player's status panel and also exposes like and collect views through
 * LikeAblePanel and CollectAblePanel.
 */
class DYSPanelPortraitJiJing @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PlayStateReportBusinessProvider<IDYSPagerItemViewModel>, LikeAblePanel, CollectAblePanel {

    var tvTitle: TextView

    var tvPublishTime: TextView
    override var viewModel: IDYSPagerItemViewModel? = null

    override val handle_like: FeedLikeVerticalView
    override val handle_collection: FeedCollectView
    private val centerStartBtn: ImageView
    private val handleRoot: ViewGroup
    private val btnMute: View
    private val llCommentItem: LinearLayout
    val commentNum: TextView
    val toggleFullScreenBtn: ViewGroup

    /**
     * Set only through setCallBack; it has no default value.
     */
    lateinit var callback: FillPagerJiJingBinder.FillPagerSingleViewHolder.DetailCallback
    override fun btnMute(): View {
        return btnMute
    }

    override fun playBtnView(): View {
        return centerStartBtn
    }

    override fun toggleFullScreen(): View {
        return toggleFullScreenBtn
    }

    override fun getView(): View {
        return this
    }

    /**
     * Calls the superclass first, then adjusts only the centre play button, so the superclass's
     * own state handling still runs.
     */
    override fun setPlayerState(
        playerState: PlayerState?,
        message: String?,
        fromPlayer: Boolean
    ) {
        super.setPlayerState(playerState, message, fromPlayer)
        // Preparing, buffering and playing states hide the button, and error, pause and completion
        // show it. Any other state, or null, leaves its visibility unchanged.
        when (playerState) {
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_START,
            PlayerState.STATE_PLAY,
            PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_MOBILE -> centerStartBtn.visibility = View.GONE

            PlayerState.STATE_ERROR,
            PlayerState.STATE_PAUSE,
            PlayerState.STATE_COMPLETION,
            PlayerState.STATE_ON_PAUSE -> {
                centerStartBtn.visibility = View.VISIBLE
            }

            else -> {


            }
        }
    }

    override var playerStatusWrapper: PlayerStatusWrapper? = null

    override var controlWrapper: (() -> ControlWrapper)? = null

    /**
     * Mirrors the second value of VideoItem.commentStatus(). It becomes null when that status is
     * null, and then the dialog's DELETE and REPLY branches skip changeCommentStatus.
     */
    private var commentNumber: Long? = 0L

    override var getProgress: (() -> VideoProgress)? = null

    override var onUIRefresh: (() -> Unit)? = null

    override fun share() {}


    override var completeState: PlayerCompleteState = PlayerCompleteState()

    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Passing this as the parent attaches the inflated layout to the panel, so root is the panel
     * itself and every findViewById looks within it.
     */
    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_dys_pager_jijing_panel, this)
        tvTitle = root.findViewById(R.id.video_title)
        tvPublishTime = root.findViewById(R.id.tv_publishTime)
        handle_like = root.findViewById(R.id.handle_like)
        handle_collection = root.findViewById(R.id.handle_collection)
        centerStartBtn = root.findViewById(R.id.video_start)

        handleRoot = root.findViewById(R.id.handle_root)
        btnMute = root.findViewById(R.id.btn_mute)
        llCommentItem = root.findViewById(R.id.ll_comment_item)
        commentNum = root.findViewById(R.id.comment_num)
        toggleFullScreenBtn = root.findViewById(R.id.toggle_full_screen)
    }

    /**
     * Returns this so it can be chained with setLifecycleOwner.
     */
    fun setCallBack(mCallback: FillPagerJiJingBinder.FillPagerSingleViewHolder.DetailCallback): DYSPanelPortraitJiJing {
        this.callback = mCallback
        return this
    }

    fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner): DYSPanelPortraitJiJing {
        this.lifecycleOwner = mLifecycleOwner
        return this
    }

    /**
     * Replaces only the bottom margin of the publish-time text and keeps the other three. If its
     * layout params are not MarginLayoutParams, nothing changes. Assigning the params back makes
     * the new margin take effect.
     */
    fun setContentMarginBottom(offset: Int) {
        (tvPublishTime.layoutParams as? ViewGroup.MarginLayoutParams?)?.apply {
            setMargins(leftMargin, topMargin, rightMargin, offset)
            tvPublishTime.layoutParams = this

        }
    }

    /**
     * Each call replaces the share button's click listener, so only the most recently bound view
     * model receives share clicks.
     */
    override fun bindViewModel(vm: IDYSPagerItemViewModel) {
        viewModel = vm
        refreshUI()
        findViewById<ImageView>(R.id.handle_share).setOnClickListener {
            vm.handleShare {  }
        }

    }

    /**
     * commentStatus() gives a pair. Its first value decides whether the comment row is visible,
     * and its second is the count shown as formatted text.
     */
    fun bindCommentStatus(videoItem: VideoItem) {
        commentNumber = videoItem.commentStatus()?.second
        val likeCount = videoItem.likeStatus()?.second
        val commentCount = videoItem.commentStatus()?.second
        Log.e(
            "DYSPanelPortraitJiJing",
            "bindCommentStatus $videoItem    $likeCount --->  $commentCount"
        )
        videoItem.commentStatus()?.let { it ->

            if (it.first) llCommentItem.visible() else llCommentItem.gone()
            this.commentNum.text =
                it.second.numberToFormatStr(commentNum.context.getString(R.string.comment_label))
        }
        // The dialog receives commentNumber as it stands at click time, so it sees changes made
        // during earlier dialogs.
        llCommentItem.setOnClickListener {
            NewNbaCommentDialog(
                context,
                videoItem.videoItemId(),
                commentNumber
            ).apply {
                setCallBack(object : NewNbaCommentDialog.CallBack {
                    // The id check uses 0 when videoItemId() is not numeric. Comments whose tid
                    // does not match are ignored.
                    override fun callBack(item: CommentModel.CommentItem) {

                        // Only react to comments that belong to this video
                        if (item.tid != videoItem.videoItemId().toLongOrNull() ?: 0L) return

                        // Only DELETE and REPLY change the count, and all other comment types are
                        // ignored.
                        when (item.commentType) {
                            CommentType.DELETE -> {
                                // Decrements, refreshes the label and stores the new count in the
                                // item. For example, a count of 12 becomes 11 after one delete.
                                commentNumber = commentNumber?.minus(1L)
                                commentNum.text =
                                    commentNumber?.numberToFormatStr(commentNum.context.getString(R.string.comment_label))
                                commentNumber?.let { videoItem.changeCommentStatus(it) }
                            }

                            CommentType.REPLY -> {

                                // Increments the same way, so a count of 12 becomes 13 after one
                                // reply.
                                commentNumber = commentNumber?.plus(1L)
                                commentNum.text =
                                    commentNumber?.numberToFormatStr(commentNum.context.getString(R.string.comment_label))
                                commentNumber?.let { videoItem.changeCommentStatus(it) }
                            }

                            else -> {}
                        }

                    }

                    // Passes the report to the bound view model. Nothing happens if bindViewModel
                    // has not run.
                    override fun onCommentReport(commentReport: CommentReport) {
                        viewModel?.handleComment(commentReport)


                    }

                    // Passes comment navigation requests to the view model, which handles the
                    // jump.
                    override fun onCommentJumpModel(commentJumpModel: CommentJumpModel) {
                        viewModel?.onCommentJumpModel(commentJumpModel)

                    }

                    // Passes web jump requests to the view model in the same way.
                    override fun onWebJumpModel(webJumpModel: WebJumpModel) {
                        viewModel?.onWebJumpModel(webJumpModel)
                    }
                })
                // Shows a new dialog on every click of the comment row.
                show()
            }
        }
    }
}
