/*
 * Shows the league's team index through a view model that is created on attach, bound to the view
 * on view creation and unbound when the fragment is destroyed. A team-selected listener can be set
 * at any time and is handed to the view model once it exists. The lifecycle and visibility
 * callbacks marked as instrumented forward each event to the Sensors Data FragmentTrackHelper for
 * automatic page tracking.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueTeamsResponse;
import com.midavel.sib.models.StandingGroups;
import com.midavel.sib.viewmodels.LeagueTeamIndexViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TeamIndexFragment extends Fragment {

    public OnTeamSelectedListener teamSelectedListener;

    public LeagueTeamIndexViewModel leagueTeamIndexViewModel;


    /**
     * Factory that stores the standing groups in the arguments bundle under a fixed key; nothing
     * in this class reads them back.
     */
    public static TeamIndexFragment getInstance(StandingGroups standingGroups) {
        TeamIndexFragment teamIndexFragment = new TeamIndexFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.midavel.sib.components.teamindex", standingGroups);
        teamIndexFragment.setArguments(args);
        return teamIndexFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The view model is rebuilt on every attach, and a listener set earlier is reapplied so it
        // carries over to the new instance.
        leagueTeamIndexViewModel = new LeagueTeamIndexViewModel();
        if (teamSelectedListener != null)
            leagueTeamIndexViewModel.setTeamSelectedListener(teamSelectedListener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_league_teamindex_fragment, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leagueTeamIndexViewModel.onBind(view);
        // Reports the created view to the analytics helper after the view model has bound it.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view model stays bound until the fragment itself is destroyed, not when only its
        // view is.
        leagueTeamIndexViewModel.onUnBind();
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

    public final void setLeagueTeams(LeagueTeamsResponse leagueTeamsResponse) {
        // The view model is created in onAttach, so this must be called after attach.
        leagueTeamIndexViewModel.setLeagueTeams(leagueTeamsResponse);
    }

    public final void setOnTeamSelectedListener(OnTeamSelectedListener onTeamSelectedListener) {
        teamSelectedListener = onTeamSelectedListener;
        // A listener set before attach is kept in the field. It reaches the view model now if the
        // view model already exists, otherwise when the view model is created at attach.
        if (leagueTeamIndexViewModel != null)
            leagueTeamIndexViewModel.setTeamSelectedListener(onTeamSelectedListener);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes each hint change on to the analytics helper after the platform has recorded it.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
