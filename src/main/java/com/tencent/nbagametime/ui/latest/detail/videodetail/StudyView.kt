/*
 * View that receives the accumulated video list, its title and the load-more flag.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.VideoDetailBean

interface StudyView : IView {

    fun showVideos(videos: List<VideoDetailBean>, title: String?, loadMore: Boolean)

}
