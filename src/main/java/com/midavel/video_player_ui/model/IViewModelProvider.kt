/*
 * Generic contract for building a view model, bounded to IDYSPagerItemViewModel, from a Context.
 */
package com.midavel.video_player_ui.model

import android.content.Context

import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel

interface IViewModelProvider<T: IDYSPagerItemViewModel> {
    fun createViewModel(context: Context): T
}
