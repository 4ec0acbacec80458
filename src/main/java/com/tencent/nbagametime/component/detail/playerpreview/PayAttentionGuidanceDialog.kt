/*
 * Shows the player-follow bottom sheet for one player, giving it a new PlayerPreviewViewModel
 * built from the player id and the current page name. The context is cast to FragmentActivity, so
 * any other context throws ClassCastException.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import android.content.Context

import androidx.fragment.app.FragmentActivity

object PayAttentionGuidanceDialog  {
    fun show(context: Context, playerId: String, currentPage: String) {
        val fragmentActivity = context as FragmentActivity
        PlayerFollowBottomSheetDialog(

        ).apply {
            setViewModel(PlayerPreviewViewModel(playerId, currentPage))
            show(fragmentActivity.supportFragmentManager, "PlayerPreviewBottomSheetDialog")
        }
    }
}
