/*
 * Shows danmaku comments over a feed video and keeps them in step with the host player. Player
 * state changes come in through onPlayStateChanged, which pauses, resumes or releases the view. A
 * seek asked for while the player is not playing is stored in mSeekPosition and applied later,
 * either on the next resume or once the danmaku data finishes preparing. addDanmus replaces the
 * current comments with a new parser over a single DanmakuContext, and that context is configured
 * once in init.
 */
package com.midavel.video_player_ui.panel.danmu

import android.content.Context
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.base.utils.dp
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * 信息流中的弹幕
 **/
class FeedDanmuView(context: Context, private val mControlWrapper: ControlWrapper) : DanmakuView(context) {
    private val mDanmakuContext: DanmakuContext = DanmakuContext.create()
    /**
     * Pending seek time in ms, where INVALID_VALUE (-1) means none; seekTo(timeMs, false) sets it,
     * and the prepared callback or resume() uses it and clears it back to -1.
     */
    private var mSeekPosition = INVALID_VALUE

    init {
        initDanmuContext()
        setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {
            }

            override fun drawingFinished() {
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            override fun prepared() {
                // The work is posted to the view's queue, and it only runs if the player is
                // playing then; the view jumps to the pending seek or, if there is none, to the
                // player's current position, so comments line up with the video already in
                // progress.
                post {
                    if (mControlWrapper.isPlaying()) {
                        seekTo(if (mSeekPosition == INVALID_VALUE) mControlWrapper.getCurrentPosition() else mSeekPosition)
                        mSeekPosition = INVALID_VALUE
                    }
                }

            }

        })

    }

    /**
     * 播放状态变化的回调 做对应的处理
     */
    fun onPlayStateChanged(playState: PlayerState) {
        // Every pause or resume is guarded by isPrepared so the danmaku engine is not driven
        // before data is loaded; buffering, pause, completion and error all pause it, while
        // destroy and reset fully release it.
        when (playState) {
            PlayerState.STATE_BUFFER -> {
                if (isPrepared) pause()
            }
            PlayerState.STATE_PLAY, PlayerState.STATE_START, PlayerState.STATE_ON_PLAY -> {
                if (isPrepared) resume()
            }
            PlayerState.STATE_PAUSE -> {
                if (isPrepared) pause()
            }
            PlayerState.STATE_ON_PAUSE, PlayerState.STATE_COMPLETION, PlayerState.STATE_ERROR -> {
                if (isPrepared) pause()
            }
            PlayerState.STATE_DESTROY, PlayerState.STATE_RESET -> {
                release()
            }
            else -> {
            }
        }
    }


    /**
     * 弹幕恢复播放时做seek处理
     */
    override fun resume() {
        // The stored seek is applied before super.resume() so playback restarts at the player's
        // position rather than where the comments stopped.
        if (mSeekPosition != INVALID_VALUE) {
            seekTo(mSeekPosition)
            mSeekPosition = INVALID_VALUE
        }
        super.resume()
    }

    /**
     * 释放弹幕
     */
    override fun release() {
        // Hides the view and clears both pending and on-screen comments before the engine itself
        // is released.
        hide()
        clear()
        clearDanmakusOnScreen()
        super.release()
    }

    /**
     * When not playing, the time is only stored; for example seekTo(30000, false) keeps 30000, and
     * the next resume() seeks there and resets the field to -1.
     */
    fun seekTo(timeMs: Long, isPlaying: Boolean) {
        if (isPlaying) {
            seekTo(timeMs)
        } else {
            mSeekPosition = timeMs
        }
    }

    /**
     * 添加弹幕数据
     */
    fun addDanmus(danmus: MutableList<DanmuItem>): Boolean {
        // Releasing first drops any previous comments and parser, so each call replaces the data;
        // the method always returns true.
        release()
        prepare(BiliDanmakuParser(danmus, context), mDanmakuContext)
        setDanmuVisible(true)
        return true
    }

    /**
     * 关闭或者显示弹幕的开关
     */
    fun setDanmuVisible(isVisible: Boolean) {
        if (isVisible) {
            show()
        } else {
            hide()
        }
    }

    /**
     * 初始化弹幕的配置
     */
    private fun initDanmuContext() {
        // 设置是否禁止重叠
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_LR] = true
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_BOTTOM] = true
        mDanmakuContext.setDuplicateMergingEnabled(true)
        enableDanmakuDrawingCache(true)
        mDanmakuContext.preventOverlapping(overlappingEnablePair)
        mDanmakuContext.updateMethod = 2

        //间距
        mDanmakuContext.setDanmakuMargin(2.dp)
        // Text scale, scroll speed, transparency and line limits are all written into the same
        // context before any prepare() uses it.
        updateDanmuSize()
        updateDanmuSpeed()
        updateDanmuAlpha()
        updateMaxLine()
    }


    /**
     * 更新显示行数
     *
     */
    private fun updateMaxLine() {
        // Each of the four comment types is limited to MAX_LINES (1) rows.
        val maxLinesPair: MutableMap<Int, Int?> = LinkedHashMap()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_LR] = MAX_LINES
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = MAX_LINES
        maxLinesPair[BaseDanmaku.TYPE_FIX_TOP] = MAX_LINES
        maxLinesPair[BaseDanmaku.TYPE_FIX_BOTTOM] = MAX_LINES
        mDanmakuContext.setMaximumLines(maxLinesPair)

    }

    /**
     * 更新弹幕大小
     */
    private fun updateDanmuSize() {
        mDanmakuContext.setScaleTextSize(1f)
    }

    /**
     * 更新弹幕速度
     */
    private fun updateDanmuSpeed() {
        // With DANMU_MAX_TEXT_SPEED 2.5 the factor is 2.5 × 0.65 = 1.625, which is above the 0.1
        // floor and so is used as is.
        val speedFactor = DANMU_MAX_TEXT_SPEED * (1 - 0.35f)
        mDanmakuContext.setScrollSpeedFactor(maxOf(0.1f, speedFactor))
    }

    /**
     * 更新弹幕透明度
     */
    private fun updateDanmuAlpha() {
        mDanmakuContext.setDanmakuTransparency(1f)
    }

    companion object {
        private const val INVALID_VALUE = -1L
        private const val MAX_LINES = 1

        private const val DANMU_MAX_TEXT_SPEED = 2.5f
    }

}
