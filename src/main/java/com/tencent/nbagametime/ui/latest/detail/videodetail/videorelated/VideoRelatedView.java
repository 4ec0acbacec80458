/*
 * Callbacks the related-video presenter uses to show the accumulated list with its title, and the
 * result of a collect request.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail.videorelated;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

public interface VideoRelatedView extends IView {
    void showRelatedVideos(List<VideoDetailBean> relatedVideos, String title, boolean loadMore);
    void showCollectResult(CollectRes entity);
}
