package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.RankingIndex;

import java.util.List;

public interface RankView extends IView {

    /**
     * Receives a string list and a RankTeam list in one call.
     */
    void showRanking(List<String> list, List<RankingIndex.RankTeam> list2);

    Fragment getFragment();

}
