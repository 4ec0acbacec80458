/*
 * Callbacks a presenter uses to drive the team-follow editing screen: loading, error and empty
 * states, the all-teams list, followed teams and follow results.
 */
package com.tencent.nbagametime.component.team.attention;

import com.midavel.base.mvp.IView;

import me.drakeet.multitype.Items;

public interface EView extends IView {

    void showProgress();

    void hideProgress();

    void showError();

    void showEmpty();

    void updateView(Items items);

    void onHandleAttentionTeamFinish(String teamId, String type);

    void updateUserTeams(Items mFocusedTeams);

}
