/*
 * Ranking screen contract: column titles and the team rows arrive in one call, and the view
 * exposes its Fragment.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.RankingIndex;

import java.util.List;

public interface RankView extends IView {

    void showRanking(List<String> titles, List<RankingIndex.RankTeam> teamList);

    Fragment getFragment();

}
