/*
 * Combines the video item, operation view-model provider and extra-option contracts into one type
 * without adding members.
 */
package com.midavel.video_player_ui.model

import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel

interface ISingleVideoItem : VideoItem, IViewModelProvider<IDYSOperationPagerItemViewModel>, ExtraOptionProvider
