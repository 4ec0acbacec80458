/*
 * Turns system volume-change broadcasts for the music stream into VolumeChangeEvent posts on
 * EventBus, with true once the level is 0 or less. Every positive level is also written to
 * AudioControl.originalVolume, so unmuting restores the last audible volume. registerVolumeChange
 * must run before broadcasts arrive, because the receiver reads the AudioManager it stores;
 * unregisterReceiver detaches it again.
 */
package com.jalmetec.function.flowmedia

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.util.Log
import org.greenrobot.eventbus.EventBus

/**
 * 音量改变监听器
 *
 */

object VolumeChangeHelper {

    private var mVolumeBroadCastReceiver: VolumeBroadCastReceiver? = null

    private var audioManager: AudioManager? = null

    // 当前音量的监听器
    private var mVolumeChangeListener: VolumeChangeListener? = null
    private var appContext: Application? = null

    /**
     * Stores the application context and AudioManager that the receiver and unregisterReceiver
     * use, then registers a new receiver for VOLUME_CHANGE_ACTION.
     */
    fun registerVolumeChange(context: Application) {
        appContext = context
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        //实例化广播类
        mVolumeBroadCastReceiver = VolumeBroadCastReceiver()
        //实例化过滤器
        val intentFilter = IntentFilter()//动作
        intentFilter.addAction(VOLUME_CHANGE_ACTION)//注册监听
        mVolumeBroadCastReceiver?.let {
            context.registerReceiver(it, intentFilter)
        }
    }

    /**
     * Does nothing when no receiver is held. Clearing the reference makes a second call a no-op.
     */
    fun unregisterReceiver(){
        mVolumeBroadCastReceiver?.run {
            appContext?.unregisterReceiver(this)
            mVolumeBroadCastReceiver = null
        }
    }

    const val VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION"

    const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"

    interface VolumeChangeListener {
        fun  onVolumeDownToMin()
        fun  onVolumeUp()
    }



    /**
     * 当前音量改变的广播类
     *
     */
    class VolumeBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action.equals(VOLUME_CHANGE_ACTION)) {
                // Broadcasts for other streams are ignored, including ones that lack the extra and
                // so read -1.
                val streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
                if (streamType == AudioManager.STREAM_MUSIC) {
                    //1. 当前的媒体音量
                    val current = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?:-1
                    if(current>0){//避免发送时设置静音未同步，只在大于0时赋值最后一个有效音量
                        AudioControl.originalVolume = current
                    }
                    Log.e("VolumeChangeHelper","VolumeChangeHelper $current ")
                    if(current<=0){//小于或等于这个值就触发
                        EventBus.getDefault().post(VolumeChangeEvent(true))
                    }else{
                        EventBus.getDefault().post(VolumeChangeEvent(false))
                    }
                }
            }
        }
    }
}
