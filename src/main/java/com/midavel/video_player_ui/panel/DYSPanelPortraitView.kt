/*
 * Portrait control panel for a paged video item. It inflates its layout into itself and caches the
 * views it exposes. It binds an IDYSPagerItemViewModel so that like, collect and share taps go to
 * the view model. It shows or hides the centre start button as player states arrive. bindViewModel
 * must run before refreshHandleState can show real like and collect values, because both read the
 * stored viewModel.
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
import android.widget.ProgressBar
import android.widget.SeekBar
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

class DYSPanelPortraitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ReportAblePanelViewProvider<IDYSPagerItemViewModel> {

    /**
     * Each view reference is assigned exactly once in init, from the inflated layout; the rest of
     * the class reads these fields without looking the views up again.
     */
    var mSeekBar: SeekBar
    var mProgressBar: ProgressBar
    var moreName: TextView
    var tvTitle: TextView
    var tvPublishTime: TextView
    override var viewModel: IDYSPagerItemViewModel? = null

    val centerStartBtn: ImageView
    val btnMute: Button
    val toggleFullScreenBtn: ViewGroup
    val showMoreVideo: ViewGroup

    override var getProgress: (() -> VideoProgress)? = null
    // The current panel interface's state, which this older panel does not use.
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var onUIRefresh: (() -> Unit)? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()

    init {
        // Passing this as the root attaches the layout directly to the panel, so the returned view
        // is the panel itself and findViewById searches the panel's own children.
        val view = LayoutInflater.from(this.context).inflate(
            R.layout.layout_dys_pager_panel,
            this@DYSPanelPortraitView
        )
        mSeekBar = view.findViewById(R.id.controller_seek_bar)
        mProgressBar = view.findViewById(R.id.controller_progress)
        moreName = view.findViewById(R.id.more_name)
        tvTitle = view.findViewById(R.id.video_title)
        tvPublishTime = view.findViewById(R.id.tv_publishTime)
        centerStartBtn = view.findViewById(R.id.video_start)
        // handle_root is required in the layout but not kept
        val handleRoot: LinearLayout = view.findViewById(R.id.handle_root)
        btnMute = view.findViewById(R.id.btn_mute)
        toggleFullScreenBtn = view.findViewById<LinearLayout>(R.id.toggle_full_screen)
        showMoreVideo = view.findViewById<LinearLayout>(R.id.show_more_video)
    }

    /**
     * After the action is dispatched, the click is reported to the Sensors Data tracker.
     */
    @SensorsDataInstrumented
    private fun onShareClick(vm: IDYSPagerItemViewModel, view: View) {
        vm.handleShare { }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onLikeClick(vm: IDYSPagerItemViewModel, view: View) {
        // Requests the opposite of the current like state; for example, if isLike().first is true,
        // false is sent. The highlight animates with the isLike value the callback returns, not
        // with the value that was requested.
        vm.handleItemLike(!vm.isLike().first) { _, isLike ->
            view.startSelectedResilienceAnimator(isLike)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCollectClick(vm: IDYSPagerItemViewModel, view: View) {
        // Works like onLikeClick: it flips isCollect().first and animates with the state the
        // callback reports.
        vm.handleItemCollect(!vm.isCollect().first) { isCollect ->
            view.startSelectedResilienceAnimator(isCollect)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The panel may be bound again to another view model. setOnClickListener replaces any earlier
     * listener, so taps only ever reach the latest vm. The selected states are set again from that
     * vm.
     */
    override fun bindViewModel(vm: IDYSPagerItemViewModel) {
        this.viewModel = vm
        val like = findViewById<ImageView>(R.id.handle_like)
        like.isSelected = vm.isLike().first
        val collection = findViewById<ImageView>(R.id.handle_collection)
        collection.isSelected = vm.isCollect().first
        val share = findViewById<ImageView>(R.id.handle_share)
        share.setOnClickListener { this.onShareClick(vm, it) }
        like.setOnClickListener { this.onLikeClick(vm, it) }
        collection.setOnClickListener { this.onCollectClick(vm, it) }

    }

    /**
     * Hands the cached seek bar and mute button to whatever drives this panel through the
     * interface.
     */
    override fun getSeekBar(): SeekBar? = mSeekBar

    override fun getMuteButton(): Button? = btnMute

    override fun getView(): View = this@DYSPanelPortraitView

    /**
     * Syncs the like and collection highlights with the bound view model. With no view model bound
     * yet, both views end up unselected.
     */
    override fun refreshHandleState() {
        val like = findViewById<ImageView>(R.id.handle_like)
        like.isSelected = viewModel?.isLike()?.first ?: false
        val collection = findViewById<ImageView>(R.id.handle_collection)
        collection.isSelected = viewModel?.isCollect()?.first ?: false
    }

    /**
     * Unlike the surrounding getters, this is a plain member and not part of the panel interface.
     */
    fun getProgressBar(): ProgressBar? = mProgressBar

    override fun getFullScreenView(): View? = toggleFullScreenBtn

    /**
     * Hands out the same centre start button whose visibility setPlayerState switches.
     */
    override fun getClickableView(): View? = centerStartBtn

    override fun setPlayerState(state: PlayerState?) {
        // ConstraintLayout has no setPlayerState, so this calls the interface's default
        // implementation first.
        super.setPlayerState(state)
        // Buffering, starting, preparing, playing and the mobile state hide the start button.
        // Pause, completion and error show it. A null state or any other state leaves it as it
        // was.
        when(state){
            PlayerState.STATE_BUFFER,
            PlayerState.STATE_START,
            PlayerState.STATE_PREPARE -> {
                centerStartBtn.visibility = View.GONE
            }

            PlayerState.STATE_ON_PLAY -> {
                centerStartBtn.visibility = View.GONE
            }

            PlayerState.STATE_ON_PAUSE -> {
                centerStartBtn.visibility = View.VISIBLE
            }

            PlayerState.STATE_COMPLETION -> {
                centerStartBtn.visibility = View.VISIBLE
            }

            PlayerState.STATE_PLAY -> {
                centerStartBtn.visibility = View.GONE
            }

            PlayerState.STATE_PAUSE -> {
                centerStartBtn.visibility = View.VISIBLE
            }

            PlayerState.STATE_ERROR -> {
                centerStartBtn.visibility = View.VISIBLE
            }
            PlayerState.STATE_MOBILE -> {
                centerStartBtn.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
