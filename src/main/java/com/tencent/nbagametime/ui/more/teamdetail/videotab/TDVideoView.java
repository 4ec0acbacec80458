/*
 * View contract for the video tab; isRefresh tells the view whether to replace or append.
 */
package com.tencent.nbagametime.ui.more.teamdetail.videotab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.TeamVideoBean;

import java.util.List;

public interface TDVideoView extends IView {

    void showVideos(List<TeamVideoBean> teamVideoBeanList, boolean isRefresh);

}
