/*
 * Shows a player's recent games in a fixed list and a scrollable list, whose ids are given to
 * ScrollableViewModel. Both lists get adapters built from the same season games, last-five data
 * and game listener.
 */
package com.midavel.sib.viewmodels;

import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayerLastFiveAdapter;
import com.midavel.sib.adapters.PlayerLastFiveFixAdapter;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.LastFiveGames;
import com.midavel.sib.models.SeasonGames;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;

import java.util.List;

public final class PlayerLastFiveViewModel extends ScrollableViewModel {

    /**
     * Adapters receive the listener value when they are built, so set it before setLastFiveGames.
     */
    public OnGameSelectedListener gameListener;

    public void setOnGameSelectedListener(OnGameSelectedListener gameListener){
        this.gameListener = gameListener;
    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_fix;
    }

    public void setLastFiveGames(final List<SeasonGames> seasonGamesList, final LastFiveGames lastFivList) {
        // Each call builds new adapters that replace the ones attached before.
        getRecyclerScrollable().setAdapter(new PlayerLastFiveAdapter(seasonGamesList,lastFivList,gameListener));
        getRecyclerFix().setAdapter(new PlayerLastFiveFixAdapter(seasonGamesList,lastFivList,gameListener));
    }

}
