/*
 * Attaches a player handler's video view and a control panel to a FrameLayout, and detaches them
 * again. bind stores the handler, panel and container, then stacks the player view under the panel
 * view. unbind undoes this and sets release; after that pause, start and loadVideo do nothing
 * because the panel reference is null. loadVideo plays whichever mediaItem was assigned
 * beforehand.
 */
package com.jalmetec.function.flowmedia.newPlayer.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.midavel.player.playhendler.PlayerHandler
import com.midavel.player.playhendler.UnBindAble
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.function.flowmedia.newPlayer.panel.IPlayerPanel

class NBAPlayerBinder constructor(val context: Context) : UnBindAble {

    var release: Boolean = false
    private var playerHandler: PlayerHandler? = null
    private var playerContainer: FrameLayout? = null
    private var mPlayerPanel: IPlayerPanel? = null
    var mediaItem : MediaItem? = null

    companion object {
        /**
         * A getter, so each access builds a new full-size LayoutParams and the player view and the
         * panel never share one object.
         */
        private val params: ViewGroup.LayoutParams
            get() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun bind(pHandler: PlayerHandler, panel: IPlayerPanel, container: FrameLayout) {
        this.release = false
        this.playerHandler = pHandler
        this.playerContainer = container
        this.mPlayerPanel = panel
        panel.bindPanelView()
        playerHandler?.let {
            val mPlayer = it.view
            mPlayer?.let {
                // A view can have only one parent, so the player view is taken out of whatever
                // layout held it before it is added here.
                if (it.parent != null && it.parent is ViewGroup) {
                    (it.parent as ViewGroup?)?.apply { removeView(mPlayer) }
                }
                playerContainer?.addView(it, params)
            }
        }

        // Added after the player view, so the panel is drawn on top of the video.
        playerContainer?.addView(panel.playerPanel as View, params)
        panel.preState = pHandler.state


    }

    override val isBind: Boolean
        get() = release

    override fun unbind() {
        // isBind reads release, so once unbind has finished, later calls return here.
        if (isBind) return
        mPlayerPanel?.pause()
        playerHandler?.let {
            val mPlayer = it.view
            mPlayer?.let {
                if (it.parent is ViewGroup)
                    (it.parent as ViewGroup?)?.removeView(mPlayer)
            }

            playerHandler = null
        }
        mPlayerPanel?.release()
        playerContainer?.removeAllViews()
        mPlayerPanel = null
        release = true
    }

    fun pause(){
        mPlayerPanel?.pause()
    }

    fun start(){
        mPlayerPanel?.start()
    }

    fun loadVideo(){
        this.mediaItem?.let {
            mPlayerPanel?.openVideo(context,it)
        }
    }
}
