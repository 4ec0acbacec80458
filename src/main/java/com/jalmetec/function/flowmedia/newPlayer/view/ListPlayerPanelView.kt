/*
 * A touch-driven control overlay for a list video player that shows play state, elapsed time and a
 * seek bar. It forwards play, pause and full-screen taps to operationProvider. A touch reveals the
 * top and bottom bars, and lifting the finger starts a 3-second RxJava timer that hides them.
 * Outside code drives the display through setState and updateSeekTime and can overlay a centred
 * LoadingView or a NetStateView. Buttons have no effect until operationProvider is set.
 */
package com.jalmetec.function.flowmedia.newPlayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.midavel.base.baseui.ReleaseAble
import com.midavel.player.playhendler.PlayerState
import com.jalmetec.function.R
import com.jalmetec.function.flowmedia.newPlayer.panel.IPlayerOperationProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ListPlayerPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReleaseAble {
    /**
     * Pending auto-hide timer, replaced on each ACTION_UP.
     */
    var panelDisposable: Disposable? = null
    var netStateView: NetStateView? = null
    var topLayout: ViewGroup? = null
    var bottomLayout: ViewGroup? = null
    var textView: TextView? = null
    var timeNow: TextView? = null
    var btnFull: ImageView? = null
    var timeTotal: TextView? = null
    var seekBar: SeekBar? = null
    var btnPlay: ImageView? = null
    /**
     * Null until the owner assigns it; every handler uses safe calls, so taps before that are
     * ignored.
     */
    var operationProvider: IPlayerOperationProvider? = null
    var loadingView: LoadingView? = null

    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_list_panel, this, true)

        topLayout =
            view.findViewById<ConstraintLayout>(R.id.layout_top)
        bottomLayout =
            view.findViewById<ConstraintLayout>(R.id.layout_bottom)
        textView =
            view.findViewById<TextView>(R.id.state)
        timeNow =
            view.findViewById<TextView>(R.id.time_total)
        btnFull =
            view.findViewById<ImageView>(R.id.btn_full)
        timeTotal =
            view.findViewById<TextView>(R.id.time_now)
        seekBar =
            view.findViewById<SeekBar>(R.id.panel_seekbar)
        btnPlay =
            view.findViewById<ImageView>(R.id.btn_play)
        btnFull?.setOnClickListener { operationProvider?.toFullScreen() }
        // Pauses only when the provider answers true; any other answer, including null, leads to
        // start.
        btnPlay?.setOnClickListener {
            if (operationProvider?.isPlaying() == true) {
                operationProvider?.pause()
            } else {
                operationProvider?.start()
            }
        }
        // Returns true for every event, so the panel consumes all touches it receives. Down and
        // move show the bars, up schedules their hiding, and other actions change nothing.
        this.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    showPanel()
                }
                MotionEvent.ACTION_UP -> {
                    dismissPanel()
                }
            }
            true
        }
    }

    private fun dismissPanel() {
        // Disposing the previous timer means only the last ACTION_UP counts: lifting twice within
        // 3 seconds hides the bars 3 seconds after the second lift.
        panelDisposable?.dispose()
        panelDisposable =
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    topLayout?.visibility = View.GONE
                    bottomLayout?.visibility = View.GONE
                }, {})
    }

    private fun showPanel() {
        topLayout?.visibility = View.VISIBLE
        bottomLayout?.visibility = View.VISIBLE
    }

    fun showNetStateView() {
        // The NetStateView is created once and reused on later calls.
        if (netStateView == null) {
            netStateView = NetStateView(context)
        }
        // The callback passed here restarts playback through the provider and then removes the
        // net-state view.
        netStateView?.addToConstraintLayout(this) {
            operationProvider?.start()
            hidNetStateView()
        }
    }

    fun hidNetStateView() {
        netStateView?.removeFromParent()
    }

    fun startLoading() {
        // A single LoadingView is created lazily and reused across loading cycles.
        if (loadingView == null) {
            loadingView = LoadingView(context)
        }
        // Detaching first lets the addView below succeed when the loader is still attached from an
        // earlier call, since a view that already has a parent cannot be added again.
        if (loadingView?.parent != null && loadingView?.parent is ViewGroup) {
            removeView(loadingView)
        }
        loadingView?.id = R.id.player_loading
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Wrap-content size constrained to all four parent edges centres the loader in the panel.
        params.startToStart = ConstraintSet.PARENT_ID
        params.endToEnd = ConstraintSet.PARENT_ID
        params.topToTop = ConstraintSet.PARENT_ID
        params.bottomToBottom = ConstraintSet.PARENT_ID

        addView(loadingView, params)
        loadingView?.show()
    }

    fun stopLoading() {
        // hide() posts its cleanup, so it runs while the loader is still attached; posted after
        // the removal, it would wait for a re-attach and leave the timer running.
        loadingView?.hide()
        if (loadingView?.parent != null && loadingView?.parent is ViewGroup) {
            removeView(loadingView)
        }

    }

    override fun release() {

    }

    fun updateSeekTime(progress: Long, playable: Long, duration: Long) {
        // All three values are in milliseconds. With progress 83000 the label gets 83 / 60 = 1 and
        // 83 % 60 = 23, shown as 01:23.
        seekBar?.progress = progress.toInt()
        seekBar?.secondaryProgress = playable.toInt()
        timeTotal?.text =
            String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60)
        timeNow?.text =
            String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60)
        // The seek bar uses the same millisecond scale as the labels, so its max is the duration
        // itself.
        seekBar?.max = duration.toInt()
    }

    fun setState(playerState: PlayerState) {
        // Shows the state's toString. Only Pause and Playing change the button icon; any other
        // state leaves the previous icon in place.
        textView?.text = playerState.toString()
        // Pause shows the play icon and Playing shows the pause icon, so the button offers the
        // action that toggles the current state.
        if (playerState == PlayerState.Pause) {
            btnPlay?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.video_play
                )
            )
        } else if (playerState == PlayerState.Playing) {
            btnPlay?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.video_pause
                )
            )
        }
    }

}
