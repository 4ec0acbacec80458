/*
 * View contract for receiving the list of video tabs from a presenter.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.VideoTabRes;

import java.util.List;

interface IVideoView extends IView {
    void showVideoTabs(List<VideoTabRes.ListBean> res);
}
