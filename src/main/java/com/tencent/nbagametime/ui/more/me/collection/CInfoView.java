/*
 * View contract that receives a page of videos, its page number and a refresh flag.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

public interface CInfoView extends IView{
    void showVideos(List<VideoDetailBean> list, int nextPage, boolean isRefreshing);
}
