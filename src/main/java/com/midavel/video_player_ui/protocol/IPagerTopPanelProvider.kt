/*
 * Builds the top gesture-handle panel for a pager from a context and lifecycle owner, with an
 * optional lambda that supplies the requesting activity when called.
 */
package com.midavel.video_player_ui.protocol

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface IPagerTopPanelProvider {
    /**
     * 获取顶部手势handle view
     * @param requestAct: 来源act
     */
    fun getTopHandleView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        requestAct: (() -> Activity?)? = null,
    ): IDYSPagerTopPanel
    fun collectionList(): Boolean

}
