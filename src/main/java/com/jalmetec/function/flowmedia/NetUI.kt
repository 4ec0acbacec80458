package com.jalmetec.function.flowmedia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalmetec.function.R

/**
 * The overlay shown over a list video on a mobile network: the video's cover, a button to play on
 * mobile data anyway (wired by the controller) and a back button that leaves full screen.
 */
class NetUI(context: Context) : FrameLayout(context) {
    private var playListener: IPlayerHandleListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_flow_net_ui, this, true)
        findViewById<View>(R.id.btn_back).setOnClickListener { playListener?.clickExitFull() }
    }

    fun setPlayListner(listener: IPlayerHandleListener?) {
        playListener = listener
    }
}
