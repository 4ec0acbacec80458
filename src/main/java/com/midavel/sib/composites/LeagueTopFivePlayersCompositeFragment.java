/*
 * Fragment form of the top-five-players screen that loads leaders through
 * getSibProvider().statsInABox() instead of SibManager's network interface. onCreateView inflates
 * the layout, finds the child leaders fragment and wires it to this fragment's tab listener and
 * the base class listeners. Selecting a stat cancels the stored request of the same kind and
 * starts a new one, whose callback fills the child fragment or offers a retry. Both stored
 * requests are cancelled on pause and are not restarted on resume.
 */
package com.midavel.sib.composites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeagueTopFivePlayersFragment;
import com.midavel.sib.models.LeagueDailyLeaderServiceModel;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.network.Request;
import com.midavel.sib.viewmodels.LeagueTopFivePlayersViewModel;

public class LeagueTopFivePlayersCompositeFragment extends BaseCompositeFragment implements LeagueTopFivePlayersViewModel.OnTabSelectedListener {

    public LeagueTopFivePlayersFragment leadersFragment;
    /**
     * Latest daily request, replaced on each daily selection or retry and cancelled by onPause.
     */
    public Request<LeagueDailyLeaderServiceModel> dailyLeadersRequest;
    /**
     * Latest season request, replaced on each season selection or retry and cancelled by onPause.
     */
    public Request<PlayerStatsExtensiveServiceModel> seasonLeadersRequest;

    // Accessors used by the response callbacks.
    public static LeagueTopFivePlayersFragment getLeadersFragment(LeagueTopFivePlayersCompositeFragment fragment) {
        return fragment.leadersFragment;
    }

    /**
     * A retried request is stored in the field that onPause cancels.
     */
    public static Request retryDailyLeaders(LeagueTopFivePlayersCompositeFragment fragment, String statName) {
        fragment.dailyLeadersRequest = fragment.requestDailyLeaders(statName);
        return fragment.dailyLeadersRequest;
    }

    /**
     * Like retryDailyLeaders, the new request replaces the stored one so onPause can cancel it.
     */
    public static Request retrySeasonLeaders(LeagueTopFivePlayersCompositeFragment fragment, String statName) {
        fragment.seasonLeadersRequest = fragment.requestSeasonLeaders(statName);
        return fragment.seasonLeadersRequest;
    }

    public static LeagueTopFivePlayersCompositeFragment newInstance() {
        return new LeagueTopFivePlayersCompositeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_activity_league_top_five_players, container, false);
        // The child is looked up through the child fragment manager right after inflating; the
        // callbacks rely on this field being set.
        LeagueTopFivePlayersFragment fragment = (LeagueTopFivePlayersFragment) getChildFragmentManager().findFragmentById(R.id.league_leaders);
        this.leadersFragment = fragment;
        leadersFragment.setOnTabSelectedListener(this);
        leadersFragment.setOnPlayerSelectedListener(mOnPlayerSelectedListener);
        leadersFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
        // The observer is registered only when the base class has one; onDestroy unregisters under
        // the same check.
        if (mTrackerObserver != null) {
            leadersFragment.registerObserver(mTrackerObserver);
        }
        return view;
    }

    /**
     * Shows the progress dialog, which CompositeDailyLeadersCallback dismisses on success or
     * error; returns the request for storing.
     */
    public final Request<LeagueDailyLeaderServiceModel> requestDailyLeaders(final String statName) {
        showProgressDialog();
        // Record count is read as a string with "10" as the fallback when the key is unset.
        String recordNumber = SibManager.getInstance().getConfigurationValueAsString("com.sib.league.top.five.players.daily.record.number", "10");
        return getSibProvider().statsInABox().getDailyLeaders(statName, recordNumber, new CompositeDailyLeadersCallback(this, statName));
    }

    public final Request<PlayerStatsExtensiveServiceModel> requestSeasonLeaders(final String statName) {
        showProgressDialog();
        String recordNumber = SibManager.getInstance().getConfigurationValueAsString("com.sib.league.top.five.players.league.record.number", "10");
        // The first argument is passed as null; the season count uses its own configuration key
        // with the same "10" default.
        return getSibProvider().statsInABox().getSeasonLeader(null, statName, recordNumber, new CompositeSeasonLeadersCallback(this, statName));
    }

    @Override
    public void onDestroy() {
        if (mTrackerObserver != null) {
            // leadersFragment must have been set in onCreateView for this call to work.
            leadersFragment.unregisterObserver(mTrackerObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling a request that has already finished is also reached here, since the fields
        // are never cleared.
        if (dailyLeadersRequest != null) {
            dailyLeadersRequest.cancel();
        }
        if (seasonLeadersRequest != null) {
            seasonLeadersRequest.cancel();
        }
    }

    @Override
    public void onStatSelected(String statName, boolean isDaily) {
        if (isDaily) {
            // Each selection cancels and replaces the stored request of the same kind.
            if (dailyLeadersRequest != null) {
                dailyLeadersRequest.cancel();
            }
            dailyLeadersRequest = requestDailyLeaders(statName);
        } else {
            if (seasonLeadersRequest != null) {
                seasonLeadersRequest.cancel();
            }
            seasonLeadersRequest = requestSeasonLeaders(statName);
        }
    }
}
