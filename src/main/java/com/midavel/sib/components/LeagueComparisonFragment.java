/*
 * Shows league average stats next to a player's or team's current-season stats, with a subtitle
 * for the season type. A new LeagueComparisonViewModel is created and bound in onCreateView and
 * unbound in onDestroyView. setStatsSeasonType and setLeagueComparisonStat forward to it, so they
 * work only while the view exists. The remaining overrides report lifecycle changes to the Sensors
 * Data fragment tracker.
 */
package com.midavel.sib.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.models.CurrentSeasonTypePlayerTeamStats;
import com.midavel.sib.models.LeagueSeasonAverage;
import com.midavel.sib.viewmodels.LeagueComparisonViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class LeagueComparisonFragment extends Fragment {

    public LeagueComparisonViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sib_layout_league_comparison, container, false);
        // The view model is replaced each time the view is created, so the subtitle and stats must
        // be set again after the view is re-created.
        viewModel = new LeagueComparisonViewModel();
        viewModel.onBind(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.onUnBind();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Season type "1" maps to preseason, "4" to playoffs, and "2" or any other value to regular
     * season. A null id throws NullPointerException in the String switch. getString needs the
     * fragment to be attached.
     */
    public void setStatsSeasonType(final String seasonTypeId) {
        switch (seasonTypeId) {
            case "1":
                viewModel.setSubtitle(getString(R.string.preseaon));
                break;
            case "4":
                viewModel.setSubtitle(getString(R.string.playoffs));
                break;
            case "2":
            default:
                viewModel.setSubtitle(getString(R.string.regular_season));
                break;
        }
    }

    /**
     * The league averages and the player/team stats are passed together in one call to the view
     * model, which produces the comparison.
     */
    public final void setLeagueComparisonStat(LeagueSeasonAverage leagueStats, CurrentSeasonTypePlayerTeamStats playerTeamStats) {
        viewModel.setLeagueAverageComparisonStat(leagueStats, playerTeamStats);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
