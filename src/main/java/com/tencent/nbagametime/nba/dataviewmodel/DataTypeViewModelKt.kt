package com.tencent.nbagametime.nba.dataviewmodel

import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.isVideo

/**
 * The cast makes this call FeedBean's isVideo; without it this getter would call itself forever.
 */
val DataTypeViewModel.isVideo: Boolean get() = (this as FeedBean).isVideo

/**
 * 是否热点类型
 */
val DataTypeViewModel.isSpecial: Boolean get() = atype == "11"

/**
 * 是否文章类型
 */
val DataTypeViewModel.isNews: Boolean get() = atype == "0"

/**
 * 是否图集类型
 */
val DataTypeViewModel.isImage: Boolean get() = atype == "1"

/**
 * An ordinary video row of a video list (a [VideoTypeViewModel] of a video atype), which the list
 * plays in place before it opens the item; match clips are told apart by their own view model.
 */
fun isNormalVideo(viewModel: DataTypeViewModel): Boolean = viewModel is VideoTypeViewModel && viewModel.isVideo
