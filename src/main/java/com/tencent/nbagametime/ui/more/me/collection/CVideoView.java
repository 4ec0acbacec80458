/*
 * View contract CVideoFragment implements; CVideoPresent calls showVideos with each loaded page.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

public interface CVideoView extends IView {
    void showVideos(List<VideoDetailBean> list, int nextPage, boolean isRefreshing);
}
