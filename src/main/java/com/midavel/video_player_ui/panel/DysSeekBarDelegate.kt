/*
 * Wraps one SeekBar and fans each of its progress and touch events out to a list of registered
 * listeners. The init block installs the single internal listener, replacing any listener set on
 * the bar before, so other code must register through addSeekBarChangeListener rather than on the
 * bar itself. seekTo replays a stop-tracking event, while progress and max read and write the bar
 * directly.
 */
package com.midavel.video_player_ui.panel

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import com.midavel.video_player_ui.protocol.IDysSeekBarDelegate

class DysSeekBarDelegate(private val seekBar: SeekBar) : IDysSeekBarDelegate {
    var isTouchSeekBar: Boolean = false
    private val seekBarChangeListeners = mutableListOf<OnSeekBarChangeListener>()
    /**
     * Forwards to listeners in the order they were added; with an empty list the events are simply
     * dropped.
     */
    private val seekBarListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            seekBarChangeListeners.forEach {
                it.onProgressChanged(seekBar, progress, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seekBarChangeListeners.forEach {
                it.onStartTrackingTouch(seekBar)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            seekBarChangeListeners.forEach {
                it.onStopTrackingTouch(seekBar)
            }
        }
    }

    init {
        getSeekBar().setOnSeekBarChangeListener(seekBarListener)
    }

    override fun getSeekBar() = seekBar
    override fun seekTo() {
        // Sends only onStopTrackingTouch, with no start event, so listeners get the same call as
        // when a drag ends, carrying the bar's current progress.
        seekBarListener.onStopTrackingTouch(getSeekBar())
    }

    override fun addSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        // Adding the same listener again is ignored, so each listener gets one call per event.
        if (!seekBarChangeListeners.contains(listener)) {
            seekBarChangeListeners.add(listener)
        }
    }

    override fun clearSeekBarChangeListeners() {
        seekBarChangeListeners.clear()
    }

    override var progress: Int
        get() = getSeekBar().progress
        set(value) {
            // When the value changes, SeekBar reports it through onProgressChanged with fromUser
            // false, which reaches every registered listener.
            getSeekBar().progress = value
        }

    override var max: Int
        get() = getSeekBar().max
        set(value) {
            getSeekBar().max = value
        }

}
