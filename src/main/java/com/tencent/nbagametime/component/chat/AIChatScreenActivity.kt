/*
 * Shows a full-screen player for one AI live program. The companion starter packs the program and
 * its play data into the intent, and onCreate reads them back and passes them to play24hVideo,
 * which attaches the player binder to the layout's container. A progress listener reports play
 * start and stop events. When the program's time window covers the current time, that listener
 * also seeks to the matching offset on start. The lifecycle callbacks pause, resume, stop and
 * detach the same binder held in livePlayer, which is created in onCreate before playback is set
 * up.
 */
package com.tencent.nbagametime.component.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.apiservice.bean.aichat.PlayData
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.activity.AbsActivity
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.binder.AI24hChatPlayBinder
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AI24hChatPlayItemModel
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.NbaRepository

class AIChatScreenActivity : AbsActivity() {
    /**
     * Null until onCreate builds it, so every use goes through a safe call.
     */
    private var livePlayer: AI24hChatPlayBinder? = null

    companion object {
        const val PARAMS_KEY_AILIVEPROGRAM = "params_key_ailiveprogram"
        const val PARAMS_KEY_PLAYDATA = "params_key_playdata"

        /**
         * Either value may be null. They are read back with getSerializableExtra, and the fade
         * transition is applied only when the context is an Activity.
         */
        fun startActivity(context: Context, aiLiveProgram: AILiveProgram?, playData: PlayData?) {
            val intent = Intent(context, AIChatScreenActivity::class.java)
            intent.putExtra(PARAMS_KEY_AILIVEPROGRAM, aiLiveProgram)
            intent.putExtra(PARAMS_KEY_PLAYDATA, playData)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
        }
    }

    override fun isSupportTrack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out behind the status bar, which is made transparent next, so the
        // player can fill the screen.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_ai_chat_screen)
        // Must be built before play24hVideo runs, since the attach there is a safe call on this
        // field and would silently do nothing otherwise.
        livePlayer = AI24hChatPlayBinder(mActivity as Context)
        // Each cast yields null when its extra is missing, and a null play data means no player is
        // attached.
        play24hVideo(
            intent.getSerializableExtra(PARAMS_KEY_AILIVEPROGRAM) as AILiveProgram?,
            intent.getSerializableExtra(PARAMS_KEY_PLAYDATA) as PlayData?
        )
    }

    /**
     * Detaches from the container first, so a repeated call does not stack attachments. Attaching
     * happens only when both the play data and its url are non-null.
     */
    private fun play24hVideo(program: AILiveProgram?, detail: PlayData?) {
        livePlayer?.run {
            deattachFromContainer(findViewById(R.id.player_container))
        }
        val progressLintener =
            object : AI24hChatPlayItemModel.ProgressLintener {
                override fun startCallBack(watchType: String) {
                    val event = ReportEvent.PlayStartEvent().apply {
                        exposure_page = "page_aiBistro"
                        exposure_module = "exclusive_playlist"
                        exposure_position = "1"
                        this.watch_type = watchType
                        producer_type = "1"
                        content_type =
                            "3"
                        articleID = program?.newsId ?: ""
                        article_title = program?.title ?: ""
                        producerID = "9999999"
                    }
                    DataTreatingManager.reportEvent(event)
                    program?.run {
                        // Jump to the current live position when the program is already running
                        if (TimeUtil.isCurrentTimeInRange(start, end)) {
                            // The seek happens only when the difference lies strictly between 0
                            // and duration, and a null duration counts as 0, so no seek. For
                            // example, with duration 600, a difference of 100 seeks to 100 * 1000
                            // = 100000, while 0 or 600 leaves the position alone.
                            val difference = TimeUtil.getSecondsDifference(start)
                            if (difference > 0 && difference < (duration
                                    ?: 0)
                            ) {
                                livePlayer?.player?.seekTo(difference * 1000)
                            }
                        }
                    }
                }

                // Unlike the start event, watch_type is fixed here, and play_duration carries the
                // current position rather than the actual watched time.
                override fun stopCallBack(
                    playActualDuration: Int,
                    playCount: Int,
                    stopWay: String,
                    currentPosition: Long,
                    duration: Long
                ) {
                    val event = ReportEvent.PlayStopEvent().apply {
                        exposure_page = "page_aiBistro"
                        exposure_module = "exclusive_playlist"
                        exposure_position = "1"
                        watch_type = "from_start"
                        play_duration = currentPosition
                        play_actualDuration = playActualDuration
                        this.play_count = playCount
                        producer_type =
                            "1"
                        articleID = program?.newsId ?: ""
                        article_title = program?.title ?: ""
                        content_type =
                            "3"
                        videos_duration = duration
                        stop_play_way = stopWay
                        producerID =
                            "9999999"
                    }
                    DataTreatingManager.reportEvent(event)
                    // Runs on an io thread with results delivered on the main thread. Both the
                    // success and error handlers are empty, so a failed report is silently
                    // dropped.
                    NbaRepository.reportRead(
                        program?.newsId ?: "",
                        currentPosition.toInt(),
                        duration.toInt(),
                        UserEventType.WatchOrReadEnd.type,
                        "3",
                        RecommendPosition.HomeFeed.value
                    ).ioToMain().subscribe({}, {}).neverDispose()
                }
            }
        val url = detail?.url
        if (detail != null && url != null) {
            livePlayer?.attachToContainer(findViewById<FrameLayout>(R.id.player_container),
                AI24hChatPlayItemModel(
                    detail.vid, url, program?.title, progressLintener
                ),
                object :
                    AI24hChatPlayBinder.PlayerPlaceHolderListener {
                    // An error placeholder triggers a reload of the same item through the binder.
                    override fun onErrorPlaceHolder() {
                        livePlayer?.reLoad()
                    }

                    // The player's back action closes this screen.
                    override fun goBack() {
                        finish()
                    }

                    override fun autoPlayNext() {

                    }
                })
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the player reports it is playing.
        if (livePlayer?.player?.isPlaying() == true) livePlayer?.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Starts playback whenever the player is not playing, including after onStop has stopped
        // it.
        if (!(livePlayer?.player?.isPlaying() == true)) livePlayer?.player?.play()
    }

    override fun onStop() {
        super.onStop()
        if (livePlayer?.player?.isPlaying() == true) livePlayer?.player?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches before stopping, mirroring the detach-then-attach order in play24hVideo.
        livePlayer?.run {
            deattachFromContainer(findViewById(R.id.player_container))
        }
        livePlayer?.player?.stop()
    }

}
