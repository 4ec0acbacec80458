/*
 * Mutes and unmutes the music stream through the system AudioManager while keeping a level to come
 * back to. Muting stores the current level in originalVolume when it is above zero, then sets the
 * stream to 0. Unmuting restores originalVolume, which VolumeChangeHelper also updates with every
 * positive level it sees.
 */
package com.jalmetec.function.flowmedia

import android.content.Context
import android.media.AudioManager

object AudioControl {

    var originalVolume = 0

    fun setMute(mute: Boolean,context: Context) {
        if (!mute){
            openVolum(context)
        }else{
            colseVolum(context)
        }
    }

    private fun colseVolum(context: Context) {
        val mAudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (currentVolume > 0) {
            originalVolume = currentVolume
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

    private fun openVolum(context: Context) {
        val mAudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Falls back to half the maximum when nothing has been recorded yet. For example, a
        // maximum of 15 gives 7 by integer division.
        if (originalVolume <= 0) {
            mAudioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                (maxVolume / 2).toInt(),
                0
            )
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
        }
    }
}
