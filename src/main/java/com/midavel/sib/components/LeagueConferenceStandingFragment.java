/*
 * Shows conference standings from a StandingGroups passed in through the fragment's arguments.
 * getInstance stores the groups as a parcelable argument. onAttach reads it back and builds a
 * LeagueConferenceStandingsViewModel, passing on the host as the logo-click listener when the host
 * implements OnTeamSelectedListener. onViewCreated dismisses the progress dialog and binds the
 * view model, and onDestroy unbinds it. The other overrides report lifecycle changes to the
 * Sensors Data fragment tracker.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.StandingGroups;
import com.midavel.sib.utility.ProgressHandler;
import com.midavel.sib.viewmodels.LeagueConferenceStandingsViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class LeagueConferenceStandingFragment extends Fragment {

    public LeagueConferenceStandingsViewModel viewModel;

    /**
     * This is the key for the standings argument; getInstance writes it and onAttach reads it.
     */
    private static final String ARG_STANDING = "com.midavel.sib.components.standing";

    /**
     * The standings are passed as arguments rather than fields, so the system restores them when
     * it re-creates the fragment.
     */
    public static LeagueConferenceStandingFragment getInstance(StandingGroups standingGroups) {
        LeagueConferenceStandingFragment leagueConferenceStandingFragment = new LeagueConferenceStandingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_STANDING, standingGroups);
        leagueConferenceStandingFragment.setArguments(args);
        return leagueConferenceStandingFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments is non-null only when the fragment has arguments set, as getInstance does.
        // A fragment built some other way throws NullPointerException here.
        StandingGroups standingGroups = getArguments().getParcelable(ARG_STANDING);
        viewModel = new LeagueConferenceStandingsViewModel(standingGroups);
        if (context instanceof OnTeamSelectedListener) {
            // The logo-click listener comes only from the host activity, and only when it
            // implements OnTeamSelectedListener; this class offers no setter for it.
            viewModel.setOnLogoClickListener(((OnTeamSelectedListener) context));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_league_standigs_fragment, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any progress dialog shown through ProgressHandler is closed as soon as the standings
        // view exists, before the view model binds to it.
        ProgressHandler.dismissProgressDialog();
        viewModel.onBind(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
