/*
 * Declares a collection video item that supplies an operation pager view model, a title, selection
 * display and an audio-progress action.
 */
package com.midavel.video_player_ui.model

import android.widget.FrameLayout

import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel

interface ICollectionVideoItem: VideoItem, IViewModelProvider<IDYSOperationPagerItemViewModel> {
    fun collectionTitle(): String
    //showSelected
    fun showCollectionSelected(view: FrameLayout? = null)
    fun nbaVideoAudioAction(hejiId: String, progress: Long)
}
