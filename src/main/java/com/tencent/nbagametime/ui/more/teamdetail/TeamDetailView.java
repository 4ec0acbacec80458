/*
 * Callbacks the team detail presenter uses to give the screen its team header data and the team
 * lists returned after a follow or unfollow request.
 */
package com.tencent.nbagametime.ui.more.teamdetail;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.NewTeamBean;

import java.util.List;

public interface TeamDetailView extends IView {
    void showTeamDetail(NewTeamBean data);

    void showFocusTeams(List<FocusTeamRes.FocusTeam> teamList);

    void showUnfocusedTeams(List<FocusTeamRes.FocusTeam> teamList);

    void showAttendLimitTeams(List<FocusTeamRes.FocusTeam> teamList);
}
