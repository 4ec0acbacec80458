/*
 * A portrait control panel for a paged video item that inflates its layout into itself and hands
 * its start button, mute button and full-screen toggle to the host through the panel interface.
 * Player state changes show or hide the center start button. bindViewModel stores the item model,
 * syncs the like and collect icons and wires share, like and collect taps to the model, whose
 * callbacks animate the tapped icon. refreshHandleState re-reads the stored model, so before
 * bindViewModel has run it clears both icons.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.animate.startSelectedResilienceAnimator
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.ReportAblePanelViewProvider
import com.midavel.video_player_ui.protocol.VideoProgress
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DYSPanelPortraitJiJingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ReportAblePanelViewProvider<IDYSPagerItemViewModel> {
    override var getProgress: (() -> VideoProgress)? = null
    // The current panel interface's state, which this older panel does not use.
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var onUIRefresh: (() -> Unit)? = null
    /**
     * Assigned by bindViewModel; while it is null, refreshHandleState treats like and collect as
     * false.
     */
    override var viewModel: IDYSPagerItemViewModel? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()

    var tvTitle: TextView
    var tvPublishTime: TextView
    val centerStartBtn: ImageView
    val btnMute: Button
    val toggleFullScreenBtn: ViewGroup

    /**
     * The layout is inflated with this view as the parent, so every lookup below finds a child of
     * this panel, and the layout must contain each id.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dys_pager_jijing_panel, this)
        tvTitle = view.findViewById(R.id.video_title)
        tvPublishTime = view.findViewById(R.id.tv_publishTime)
        centerStartBtn = view.findViewById(R.id.video_start)
        val linearLayout: LinearLayout = view.findViewById(R.id.handle_root)
        btnMute = view.findViewById(R.id.btn_mute)
        // Looked up as a LinearLayout but stored as a ViewGroup, since the host only needs a View
        // from getToggleFullScreenView.
        toggleFullScreenBtn = view.findViewById<LinearLayout>(R.id.toggle_full_screen)
    }

    override fun getBtnMuteView(): Button? {
        return btnMute
    }

    /**
     * The interface's default handling runs first. The start button then shows only when the user
     * can act on it: error, pause, on-pause and completion. Mobile, prepare, buffer, start, play
     * and on-play hide it, and any other state, null included, leaves it as it is.
     */
    override fun setPlayerState(state: PlayerState?) {
        super.setPlayerState(state)
        when (state) {
            PlayerState.STATE_MOBILE -> {
                centerStartBtn.visibility = View.GONE
            }

            PlayerState.STATE_ERROR -> {
                centerStartBtn.visibility = View.VISIBLE
            }

            PlayerState.STATE_PREPARE -> {
                centerStartBtn.visibility = View.GONE

            }

            PlayerState.STATE_BUFFER -> {
                centerStartBtn.visibility = View.GONE

            }

            PlayerState.STATE_START -> {
                centerStartBtn.visibility = View.GONE

            }

            PlayerState.STATE_PLAY -> {
                centerStartBtn.visibility = View.GONE

            }

            PlayerState.STATE_ON_PLAY -> {
                centerStartBtn.visibility = View.GONE

            }

            PlayerState.STATE_PAUSE -> {
                centerStartBtn.visibility = View.VISIBLE

            }

            PlayerState.STATE_ON_PAUSE -> {
                centerStartBtn.visibility = View.VISIBLE

            }

            PlayerState.STATE_COMPLETION -> {
                centerStartBtn.visibility = View.VISIBLE

            }

            else -> {}

        }
    }

    /**
     * Returning the start button lets the host attach play and resume handling to it; this panel
     * only controls its visibility.
     */
    override fun getClickableView(): View? {
        return centerStartBtn
    }

    override fun getToggleFullScreenView(): View? {
        return toggleFullScreenBtn
    }

    override fun getView(): View {
        return this
    }

    @SensorsDataInstrumented
    private fun onShareClick(vm: IDYSPagerItemViewModel, view: View) {
        vm.handleShare {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onLikeClick(vm: IDYSPagerItemViewModel, view: View) {
        // Requests the opposite of the current like flag: if isLike().first is true, false is
        // sent, and the callback's selected value decides which animation plays.
        vm.handleItemLike(!vm.isLike().first) { _, isSelected ->
            view.startSelectedResilienceAnimator(isSelected)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onCollectClick(vm: IDYSPagerItemViewModel, view: View) {
        // Same inversion as like, but this callback gets only the new selected state.
        vm.handleItemCollect(!vm.isCollect().first) { isSelected ->
            view.startSelectedResilienceAnimator(isSelected)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Each call replaces the three click listeners, so rebinding a reused panel drops the previous
     * model's handlers. The lambdas capture vm directly, not the viewModel field.
     */
    override fun bindViewModel(vm: IDYSPagerItemViewModel) {
        this.viewModel = vm
        val handleLike = findViewById<ImageView>(R.id.handle_like)
        handleLike.isSelected = vm.isLike().first
        val handleCollect = findViewById<ImageView>(R.id.handle_collection)
        handleCollect.isSelected = vm.isCollect().first
        findViewById<ImageView>(R.id.handle_share).setOnClickListener { view ->
            onShareClick(
                vm,
                view
            )
        }
        handleLike.setOnClickListener { view ->
            onLikeClick(vm, view)
        }
        handleCollect.setOnClickListener { view ->
            onCollectClick(vm, view)
        }
    }

    /**
     * Syncs the icons to the model's current state without touching listeners, for example after
     * another screen changes the like or collect flag.
     */
    override fun refreshHandleState() {
        findViewById<ImageView>(R.id.handle_like).isSelected =
            viewModel?.isLike()?.first ?: false;
        findViewById<ImageView>(R.id.handle_collection).isSelected =
            viewModel?.isCollect()?.first ?: false;
    }

    /**
     * Changes only the publish-time bottom margin and keeps the other three margins. If its layout
     * params are not margin params, nothing happens.
     */
    fun setContentMarginBottom(bottom: Int) {
        (tvPublishTime.layoutParams as? MarginLayoutParams)?.let { params ->
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom)
            // Setting the params again makes the new margin take effect with a layout pass.
            tvPublishTime.layoutParams = params
        }
    }
}
