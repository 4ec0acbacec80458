/*
 * Contract for a match's data tab: the view receives adapters for scores, team stats, on-court
 * players and leading players, some with header strings, and has its own loading, empty and error
 * calls beside IView's. hasData lets a caller ask whether content is already on screen before
 * choosing which of those states to show.
 */
package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.ui.adapter.MatchDataMaxPlayersAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataOnCourtAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataScoresAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataStatsAdapter;

public interface MatchDetailDataView extends IView {

    Context getContext();

    void showDataLoading();

    void hideDataLoading();

    boolean hasData();

    void showDataEmpty();

    void showDataError();

    /**
     * score is a string handed over together with the scores adapter.
     */
    void setScoresAdapter(MatchDataScoresAdapter scoresAdapter, String score);

    void setStatsAdapter(MatchDataStatsAdapter teamStatsAdapter);

    /**
     * The three strings travel with the on-court adapter in this single call.
     */
    void setOnCourtAdapter(MatchDataOnCourtAdapter onCourtAdapter, String player,
                           String positions, String playerStat);

    void setMaxPlayersAdapter(MatchDataMaxPlayersAdapter maxPlayersAdapter);

    // The four hide* below are those the data tab (MatchDetailFragment_Data) implements and the presenter calls.
    void hideScores();

    void hideOnCourt();

    void hideStats();

    void hideMaxPlayers();

}
