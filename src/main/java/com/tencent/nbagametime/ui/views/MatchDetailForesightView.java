/*
 * Contract for a match's preview tab: the view receives the latest, history, future and players
 * adapters, the latest and future ones with a title string and the home and away numbers as
 * strings. It has its own loading and empty calls, re-declares IView's showError and hideLoading,
 * and answers hasData and isLoading so a caller can check its state first.
 */
package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.ui.adapter.MatchForesightFutureAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightHistoryAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightLatestAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightPlayersAdapter;

public interface MatchDetailForesightView extends IView {

    Context getContext();

    void showForesightLoading();

    @Override
    void showError();

    boolean hasData();

    void showForesightEmpty();

    void hideEmpty();

    /**
     * refresh is asked of the view; the tab decides how to reload.
     */
    void refresh();

    /**
     * homeNum and awayNum come as strings, in the same order as in setFutureAdapter.
     */
    void setLatestAdapter(MatchForesightLatestAdapter latestAdapter, String latest, String homeNum, String awayNum);

    void setHistoryAdapter(MatchForesightHistoryAdapter historyAdapter);

    void setFutureAdapter(MatchForesightFutureAdapter futureAdapter, String future, String homeNum, String awayNum);

    void setPlayersAdapter(MatchForesightPlayersAdapter playersAdapter);

    // Implemented by the preview tab (MatchDetailFragment_Foresight), called by the presenter.
    void hideMaxPlayers();

    void hideHistory();

    boolean isLoading();

    @Override
    void hideLoading();

}
