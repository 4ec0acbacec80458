package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

/**
 * isRefresh is passed through unchanged from loadTeamVideos, together with the followed teams and
 * the page of videos.
 */
public interface VideoTeamView extends IView {
    void showTeamVideos(List<FocusTeamRes.FocusTeam> focusTeams, List<VideoDetailBean> videos, Boolean isRefresh);
}
