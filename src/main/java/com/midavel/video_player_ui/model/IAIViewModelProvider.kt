/*
 * Factory for a view model built from a Context, whose type T extends IAIPagerItemViewModel.
 */
package com.midavel.video_player_ui.model

import android.content.Context

import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel

interface IAIViewModelProvider<T : IAIPagerItemViewModel> {

    /**
     * 根据Video 数据提供相应的vm
     * */
    fun createViewModel(context: Context): T
}
