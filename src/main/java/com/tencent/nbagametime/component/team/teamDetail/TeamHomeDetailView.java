/*
 * Callbacks a team detail screen implements: loading, error and empty states, showing TeamDetails,
 * refreshing tabs, a hint dialog, and the team's follow status and its changes.
 */
package com.tencent.nbagametime.component.team.teamDetail;

import com.midavel.base.mvp.IView;
import com.midavel.nbasdk.bean.TeamDetails;

public interface TeamHomeDetailView extends IView {

    void showProgress();

    void hideProgress();

    void showError();

    void showEmpty();

    void updateView(TeamDetails teamDetails);

    void updateTabView();

    void showHintDiaLog();

    void updateTeamAttentionStatus(boolean isAttention);

    void onTeamAttentionChange(boolean isAttention);
}
