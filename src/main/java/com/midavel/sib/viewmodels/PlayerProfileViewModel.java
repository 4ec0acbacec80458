/*
 * Connects a player profile screen to three child fragments that onBind finds by id in the given
 * FragmentManager: league comparison, last five games and current-season stats. onBind must run
 * before setData, because setData writes into the fragment references that onBind fills. The
 * game-selection listener can be set before or after binding, since it is stored and handed to the
 * last-five fragment once that fragment is known.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.midavel.sib.R;
import com.midavel.sib.components.LeagueComparisonFragment;
import com.midavel.sib.components.PlayerLastFiveFragment;
import com.midavel.sib.components.SeasonStatsFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.viewmodels.base.AbsViewModel;

public class PlayerProfileViewModel extends AbsViewModel {

    public LeagueComparisonFragment leagueComparisonFragment;
    public PlayerLastFiveFragment lastFiveFragment;
    public SeasonStatsFragment seasonStatsFragment;
    public FragmentManager fragmentManager;
    public OnGameSelectedListener gameSelectedListener;

    public PlayerProfileViewModel(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBind(View v) {
        leagueComparisonFragment = (LeagueComparisonFragment) fragmentManager.findFragmentById(
                R.id.fragmentLeagueComparison);
        lastFiveFragment = (PlayerLastFiveFragment) fragmentManager.findFragmentById(
                R.id.fragLast5);
        seasonStatsFragment = (SeasonStatsFragment) fragmentManager.findFragmentById(
                R.id.fragPlayerStats);

        // Applies a listener stored before binding, or passes null if none was set.
        lastFiveFragment.setOnGameSelectedListener(gameSelectedListener);
    }

    @Override
    public void onUnBind() {

    }

    public void setData(PlayerStats playerStats) {
        // The current season's type is read once and used both by the comparison fragment and as
        // the season stats title.
        String season = playerStats.getPlayer().getStats().getCurrentSeasonStat()
                .getSeason().getType();
        leagueComparisonFragment.setStatsSeasonType(season);
        leagueComparisonFragment.setLeagueComparisonStat(
                playerStats.getLeagueSeasonAverage(),
                playerStats.getPlayer().getStats().getCurrentSeasonStat()
                .getCurrentSeasonTypePlayerTeamStats());
        lastFiveFragment.setLastFiveGames(
                playerStats.getPlayer().getStats().getLastFiveGames(),
                playerStats.getPlayer().getStats().getPlayerSplit().getLastFiveGames());
        seasonStatsFragment.setPlayerSeasonStats(
                playerStats.getPlayer().getStats().getCurrentSeasonStat());
        seasonStatsFragment.setSeasonStatsTitle(season);
    }

    public void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener) {
        this.gameSelectedListener = gameSelectedListener;
        // Before onBind the fragment is still null, so the listener is only stored here and
        // applied later in onBind.
        if (lastFiveFragment != null) {
            lastFiveFragment.setOnGameSelectedListener(this.gameSelectedListener);
        }
    }

}
