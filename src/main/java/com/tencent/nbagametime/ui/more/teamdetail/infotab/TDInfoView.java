/*
 * Callbacks the team info presenters use to show a team's detail with its players, or a player
 * list alone.
 */
package com.tencent.nbagametime.ui.more.teamdetail.infotab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.NewTeamDetailBean;
import com.tencent.nbagametime.model.beans.PlayerRes;

import java.util.List;

public interface TDInfoView extends IView {

    void showTeamInfo(NewTeamDetailBean response, List<PlayerRes.Player> players);

    void showPlayers(List<PlayerRes.Player> player);
}
