/*
 * A video item that builds a pager item view model and gives a Context-dependent bottom margin for
 * its content.
 */
package com.midavel.video_player_ui.model

import android.content.Context

import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel

interface IJiJingVideoItem : VideoItem, IViewModelProvider<IDYSPagerItemViewModel> {

    //内容区margin底部
    fun contentMarginBottom(context: Context): Int
}
