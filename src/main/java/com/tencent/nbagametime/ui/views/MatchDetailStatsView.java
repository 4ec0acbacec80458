package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.MDCountBean;

/**
 * Stats tab. The home team and the away team are delivered by separate calls.
 */
public interface MatchDetailStatsView extends IView {

    Context getContext();

    void showStatsLoading();

    void hideStatsLoading();

    void showHomeTeam(MDCountBean.Team homeTeam);

    void showAwayTeam(MDCountBean.Team awayTeam);

    /** The home (top) team's stats are not valid: its table goes. */
    void hideHomeTeam();

    /** The away (bottom) team's stats are not valid: its table goes. */
    void hideAwayTeam();

}
