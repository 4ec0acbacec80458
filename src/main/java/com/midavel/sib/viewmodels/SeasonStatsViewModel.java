/*
 * Shows a player's current-season stats in a fixed column and a scrollable column, using the
 * season stat recycler ids. Each setPlayerSeasonStats call stores the stats and builds two new
 * adapters: the fixed one from the season and the stats, and the scrollable one from the stats
 * alone.
 */
package com.midavel.sib.viewmodels;

import com.midavel.sib.R;
import com.midavel.sib.adapters.SeasonStatsAdapter;
import com.midavel.sib.adapters.SeasonStatsFixAdapter;
import com.midavel.sib.models.CurrentSeasonTypeStat;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;

public final class SeasonStatsViewModel extends ScrollableViewModel {

    public CurrentSeasonTypeStat stats;

    public SeasonStatsViewModel() {

    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_season_stat;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_season_fix;
    }

    public void setPlayerSeasonStats(CurrentSeasonTypeStat stats) {
        this.stats = stats;
        // Adapters are rebuilt from the stored stats on every call, so the recyclers must already
        // be available.
        bindAdapters();
    }

    public final void bindAdapters() {
        SeasonStatsAdapter seasonStatsAdapter = new SeasonStatsAdapter(stats.getStats());
        SeasonStatsFixAdapter seasonStatsFixAdapter = new SeasonStatsFixAdapter(stats.getSeason(), stats.getStats());
        getRecyclerFix().setAdapter(seasonStatsFixAdapter);
        getRecyclerScrollable().setAdapter(seasonStatsAdapter);
    }
}
