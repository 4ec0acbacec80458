/*
 * Turns touches on a player controller into playback actions: taps go to the abstract onSingleTap
 * and onDoubleTap2 hooks, and a drag becomes a seek, a brightness change or a volume change. m()
 * builds the GestureDetector that both onTouch and onTouchEvent feed. SimpleOnGesture's onDown
 * captures the starting volume and brightness and resets the mode flags, and the first onScroll of
 * each drag picks one mode that the later scrolls keep. Views in d that implement IGestureControl
 * are told when a drag starts, get each new value, and are told when it ends. A seek is applied
 * only when the finger lifts.
 */
package com.midavel.video_player_ui.panel

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.android.iplayer.base.BaseController
import com.android.iplayer.interfaces.IGestureControl
import com.android.iplayer.utils.PlayerUtils
import kotlin.math.abs

@Suppress("DEPRECATION")
abstract class DysGestureController(context: Context?) : BaseController(context),
    View.OnTouchListener {

    /**
     * Every handler here returns true, so the detector treats each event it passes in as consumed.
     */
    private inner class SimpleOnGesture : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The double tap is still consumed when the toggle is off, so nothing else reacts to
            // it.
            if (doubleTapTogglePlayEnabled) onDoubleTap2()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            val isInNotch =
                PlayerUtils.i().o(getParentContext(), e)
            // onScroll applies the same q(), gestureEnabled and isInNotch checks to e1, the down
            // event, so a drag whose setup was skipped here never uses the stale flags.
            if ((q()
                        && gestureEnabled) && !isInNotch
            ) {
                startVolume = audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC
                )
                val window = getActivity()?.window
                val lp = window?.attributes
                // A window with no brightness override reports -1, which adjustBrightness maps to
                // 0.5; with no activity the start is 0.
                startBrightness = lp?.screenBrightness ?: 0f
                firstScroll = true
                seeking = false
                brightnessAdjusting = false
                volumeAdjusting = false
            }
            // Returning true from onDown is what lets the detector go on to report scrolls and
            // taps for this touch.
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            if ((q()
                        && gestureEnabled)
                && touchEnabled
                && !isLocked
            ) {
                val isInNotch =
                    PlayerUtils.i()
                        .o(getParentContext(), e1)
                if (!isInNotch) {
                    // Offsets are measured from the down point, not from the last event, so each
                    // step sets an absolute change from the values captured in onDown.
                    val dX = e1.x - e2.x
                    val dY = e1.y - e2.y
                    if (firstScroll) {
                        // The mode is chosen once per drag from the first scroll step: horizontal,
                        // ties included, means seek; otherwise the right half of the screen width
                        // means volume and the left half brightness.
                        seeking = abs(distanceX) >= abs(distanceY)
                        if (!seeking) {
                            val width: Int =
                                PlayerUtils.i()
                                    .k(context)
                            if (e2.x > width / 2) {
                                volumeAdjusting = true
                            } else {
                                brightnessAdjusting = true
                            }
                        }
                        if (seeking) {
                            // A horizontal drag with seeking disabled leaves all three flags
                            // false, so the rest of that drag does nothing.
                            seeking = canTouchPosition
                        }
                        if ((seeking
                                    || brightnessAdjusting)
                            || volumeAdjusting
                        ) {
                            // Each view in d that implements IGestureControl gets k() once, only
                            // when the drag picked a mode.
                            for (view in d) {
                                if (view is IGestureControl) {
                                    view.k()
                                }
                            }
                        }
                        firstScroll = false
                    }
                    if (seeking) {
                        adjustSeek(dX)
                    } else if (brightnessAdjusting) {
                        adjustBrightness(dY)
                    } else if (volumeAdjusting) {
                        adjustVolume(dY)
                    }
                }
            }
            return true
        }
    }

    /**
     * Set in m(), so m() has to run before any touch reaches onDown or adjustVolume.
     */
    private lateinit var audioManager: AudioManager

    /************************
     *
     * Touch events
     */
    private var gestureDetector: GestureDetector? = null
    private var doubleTapTogglePlayEnabled = false
    /************************
     *
     * Locker
     */
    protected var isLocked = false
        private set

    //Gesture capabilities
    private var gestureEnabled = true
    private var canTouchPosition: Boolean = true
    private var canTouchInPortrait = true

    //Adjustment function row
    private var seeking = false
    private var brightnessAdjusting = false
    private var volumeAdjusting = false
    private var startVolume = 0
    // [0~1]
    private var startBrightness = 0f
    private var firstScroll = false
    /**
     * Pending seek target in milliseconds, -1 meaning none; adjustSeek writes it, ACTION_UP
     * applies and clears it, ACTION_CANCEL drops it.
     */
    private var seekPosition = -1
    /************************
     *
     * Touch events
     */
    private var touchEnabled = true

    fun setCanTouchInPortrait(can: Boolean) {
        canTouchInPortrait = can
        // Applies at once, whatever the current orientation; y() recomputes touchEnabled on the
        // next orientation change.
        touchEnabled = can
    }

    fun setCanTouchPosition(can: Boolean) {
        canTouchPosition = can
    }

    fun setGestureEnabled(enabled: Boolean) {
        gestureEnabled = enabled
    }

    fun setDoubleTapTogglePlayEnabled(enable: Boolean) {
        doubleTapTogglePlayEnabled = enable
    }

    override fun m() {
        audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        gestureDetector = GestureDetector(context, SimpleOnGesture())
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.let { detector ->
            if (!detector.onTouchEvent(event)) {
                // Up and cancel are handled only when the detector did not consume the event, and
                // every event still goes on to super.onTouchEvent.
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        onGestureEnd()
                        // The seek is committed only here, so the positions shown during the drag
                        // are previews.
                        if (seekPosition > -1) {
                            mVideoPlayerControl?.seekTo(seekPosition.toLong())
                            seekPosition = -1
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        onGestureEnd()
                        seekPosition = -1
                    }
                    else -> {}
                }
            }

        }
        return super.onTouchEvent(event)
    }

    /**
     * Called on both up and cancel, so views leave their drag state even when no seek follows.
     */
    private fun onGestureEnd() {
        for (view in d) {
            if (view is IGestureControl) {
                view.l()
            }
        }
    }

    private fun adjustBrightness(deltaY: Float) {
        val activity: Activity = getActivity() ?: return
        val lp: WindowManager.LayoutParams = activity.window.attributes
        val drag: Int = getMeasuredHeight()
        // Dragging up the full measured height adds 2, so half the height sweeps the whole 0 to 1
        // range; for example, start 0.3 and a 100 px upward drag on a 1000 px view give 0.5,
        // reported as 50 percent.
        if (startBrightness == -1f) startBrightness = 0.5f
        var brightness: Float =
            startBrightness + 2 * deltaY / drag * 1.0f
        if (brightness < 0) {
            brightness = 0f
        }
        if (brightness > 1) {
            brightness = 1f
        }
        val percent = (brightness * 100).toInt()
        lp.screenBrightness = brightness
        activity.window.attributes = lp
        for (view in d) {
            if (view is IGestureControl) {
                view.o(percent)
            }
        }
    }

    private fun adjustSeek(deltaX: Float) {
        if (mVideoPlayerControl != null) {
            val width: Int = getMeasuredWidth()
            val duration: Int = mVideoPlayerControl!!.duration.toInt()
            val currentPosition: Int = mVideoPlayerControl!!.currentPosition.toInt()
            val max = 120000
            // A swipe across the full width seeks by 120 seconds
            var seek = (currentPosition + max * (-deltaX / width)).toInt()
            // Example: dragging right by half of a 1000 px width gives dX = -500 and adds 60000
            // ms; the target is then clamped to 0..duration.
            if (seek > duration) seek = duration
            if (seek < 0) seek = 0
            for (view in d) {
                if (view is IGestureControl) {
                    // Views get c() with the target, the live position the offset is added to, and
                    // the duration, all in milliseconds.
                    view.c(seek, currentPosition, duration)
                }
            }
            seekPosition = seek
        }
    }

    private fun adjustVolume(deltaY: Float) {
        val maxVolume: Int =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val max: Float = maxVolume.toFloat()
        // Dragging up the full measured height adds twice the maximum index; for example, max 15,
        // start 5 and a 250 px upward drag on a 1000 px view give 12.5, so the stream is set to 12
        // while views get 83 percent from the untruncated value.
        var index: Float = deltaY * 2 / getMeasuredHeight() * max + startVolume
        if (index > max) index = max
        if (index < 0) index = 0f
        val percent = (index / max * 100).toInt()
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            index.toInt(),
            0
        )
        for (view in d) {
            if (view is IGestureControl) {
                view.p(percent)
            }
        }
    }

    override fun y(screenOrientation: Int) {
        super.y(screenOrientation)
        // 0 is the portrait orientation
        touchEnabled = if (screenOrientation == 0) {
            canTouchInPortrait
        } else {
            true
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * isLocked blocks only drags in onScroll; taps, double taps and onDown still run.
     */
    protected fun setLocker(locked: Boolean) {
        isLocked = locked
    }

    protected abstract fun onSingleTap()
    protected abstract fun onDoubleTap2()
}
