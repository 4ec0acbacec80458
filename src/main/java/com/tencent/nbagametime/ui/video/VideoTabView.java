/*
 * Receives the whole accumulated video list from VideoTabPresent to display.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

public interface VideoTabView extends IView {
    void showVideos(List<VideoDetailBean> list);
}
