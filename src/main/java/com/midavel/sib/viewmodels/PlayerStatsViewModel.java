/*
 * Routes a player's stats into three child fragments, all-star, career and playoff, which onBind
 * looks up by id in the supplied FragmentManager. setData works only between onBind and onUnBind:
 * onUnBind clears the fragment references, and setData uses them without checks.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.midavel.sib.R;
import com.midavel.sib.components.AllStarStatsFragment;
import com.midavel.sib.components.CareerStatsFragment;
import com.midavel.sib.components.PlayoffStatsFragment;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.models.Stats;
import com.midavel.sib.viewmodels.base.AbsViewModel;

public final class PlayerStatsViewModel extends AbsViewModel {

    public CareerStatsFragment careerStatsFragment;
    public PlayoffStatsFragment playoffStatsFragment;
    public AllStarStatsFragment allStarStatsFragment;
    public FragmentManager fragmentManager;

    public PlayerStatsViewModel(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBind(View v) {
        careerStatsFragment = (CareerStatsFragment) fragmentManager.findFragmentById(
                R.id.fragCareerStats);
        playoffStatsFragment = (PlayoffStatsFragment) fragmentManager.findFragmentById(
                R.id.fragPlayoffStat);
        allStarStatsFragment = (AllStarStatsFragment) fragmentManager.findFragmentById(
                R.id.fragAllStarStats);
    }

    @Override
    public void onUnBind() {
        // Clearing the references lets the fragments be released after the view goes away. A
        // setData call after this throws a NullPointerException.
        careerStatsFragment = null;
        playoffStatsFragment = null;
        allStarStatsFragment = null;
    }

    public void setData(PlayerStats playerStats) {

        Stats player = playerStats.getPlayer().getStats();

        allStarStatsFragment.setAllStarStats(player.getAllStarStat());
        // The career and playoff fragments each receive a pair: the season stat and the matching
        // career stat.
        careerStatsFragment.setCareerStats(
                player.getRegularSeasonStat(),
                player.getRegularSeasonCareerStat());
        playoffStatsFragment.setPlayoffStats(
                player.getPlayOffStat(),
                player.getPlayoffCareerStat());
    }
}
