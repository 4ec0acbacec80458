/*
 * Supplies a default pager top panel: any implementer inherits a getTopHandleView that returns a
 * JustBackTopPanel whose back button triggers back navigation.
 */
package com.tencent.nbagametime.component.detail.dys.pager_top_panel.provider

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.protocol.IPagerTopPanelProvider
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.JustBackTopPanel

interface SimpleTopPanelProvider : IPagerTopPanelProvider {
    override fun getTopHandleView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        requestAct: (() -> Activity?)?
    ): IDYSPagerTopPanel {
        return JustBackTopPanel(context).apply {
            this.backBtn.setOnClickListener {
                // requestAct runs on each click, so the activity is fetched when pressed; a null
                // lambda or null activity makes the click a no-op.
                requestAct?.invoke()?.onBackPressed()
            }
        }
    }
}
