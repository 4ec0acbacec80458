/*
 * Abstract activity that hosts LeagueTopFivePlayersFragment and loads leaders for the stat the
 * user selects. onCreate sets the layout, finds the fragment and registers itself as its tab
 * listener; onStatSelected then picks the daily or season load. Each load shows a progress dialog
 * and calls SibManager's network interface with a record count read from configuration, and
 * DailyLeadersCallback or SeasonLeadersCallback hands the result to the fragment. The requests are
 * not stored, so nothing here cancels them.
 */
package com.midavel.sib.composites;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeagueTopFivePlayersFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.viewmodels.LeagueTopFivePlayersViewModel;

import nbacode.BaseActivity2;

public abstract class LeagueTopFivePlayersActivity extends BaseActivity2 implements LeagueTopFivePlayersViewModel.OnTabSelectedListener, OnTeamSelectedListener, OnPlayerSelectedListener {

    /**
     * Set in onCreate; the callbacks read it through getLeadersFragment.
     */
    public LeagueTopFivePlayersFragment leadersFragment;

    // Accessors used by the response callbacks.
    public static LeagueTopFivePlayersFragment getLeadersFragment(LeagueTopFivePlayersActivity activity) {
        return activity.leadersFragment;
    }

    /**
     * Used by the retry buttons of the callbacks; the reload shows a new progress dialog.
     */
    public static void retryDailyLeaders(LeagueTopFivePlayersActivity activity, String statName) {
        activity.loadDailyLeaders(statName);
    }

    public static void retrySeasonLeaders(LeagueTopFivePlayersActivity activity, String statName) {
        activity.loadSeasonLeaders(statName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_league_top_five_players);
        // The fragment is declared in the layout, so setContentView must run before this lookup.
        LeagueTopFivePlayersFragment fragment = (LeagueTopFivePlayersFragment) getSupportFragmentManager().findFragmentById(R.id.league_leaders);
        this.leadersFragment = fragment;
        leadersFragment.setOnTabSelectedListener(this);
    }

    public final void loadDailyLeaders(final String statName) {
        showProgressDialog();
        // Record count comes from configuration as a string, falling back to "10" when the key is
        // unset.
        String recordNumber = SibManager.getInstance().getConfigurationValueAsString("com.sib.league.top.five.players.daily.record.number", "10");
        SibManager.getInstance().getNetworkInterface().getDailyLeaders(statName, recordNumber, new DailyLeadersCallback(this, statName));
    }

    public final void loadSeasonLeaders(final String statName) {
        showProgressDialog();
        String recordNumber = SibManager.getInstance().getConfigurationValueAsString("com.sib.league.top.five.players.league.record.number", "10");
        // The first argument is passed as null; the season count uses its own configuration key
        // with the same "10" default.
        SibManager.getInstance().getNetworkInterface().getSeasonLeader(null, statName, recordNumber, new SeasonLeadersCallback(this, statName));
    }

    @Override
    public void onStatSelected(String statName, boolean isDaily) {
        if (isDaily) {
            loadDailyLeaders(statName);
        } else {
            loadSeasonLeaders(statName);
        }
    }
}
