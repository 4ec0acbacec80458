/*
 * View contract through which a single VideoContent item reaches a video detail screen.
 */
package com.tencent.nbagametime.component.detail.video;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;

public interface VDetailView extends IView {
    void updateVideoData(NewsDetailItem.VideoContent videoItem);
}
