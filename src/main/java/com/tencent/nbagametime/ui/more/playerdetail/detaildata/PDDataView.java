/*
 * Callbacks the player data presenter uses to display each part of a player's stats response.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.NewPlayerTableMatch;

public interface PDDataView extends IView {
    void showStats(NewPlayerTableMatch.StatsBean stats);

    void showLastMatches(NewPlayerTableMatch.LastMatchesBean lastMatches);

    void showReg(NewPlayerTableMatch.RegBean reg);

    /**
     * Receives the playoff part of the response.
     */
    void showPlayOff(NewPlayerTableMatch.PlayOffBean detail);
}
