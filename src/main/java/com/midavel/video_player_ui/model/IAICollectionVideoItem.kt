package com.midavel.video_player_ui.model

import android.widget.FrameLayout

import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel

/**
 * 集锦的Item数据，可以请求集锦AI
 *
 * */
interface IAICollectionVideoItem : VideoItem, IAIViewModelProvider<IAIPagerItemViewModel> {

    //控制AI Chat的顶部切换视角的选中状态
    fun showCollectionSelected(view: FrameLayout? = null)
}
