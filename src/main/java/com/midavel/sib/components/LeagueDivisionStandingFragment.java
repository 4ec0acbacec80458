/*
 * Shows a list of standing groups that is handed in when the fragment is built. The factory puts
 * the list into the arguments bundle, onAttach reads it back and builds the view model, and
 * onViewCreated binds that model to the inflated layout. The view model must exist before
 * onViewCreated, and the attach-before-view lifecycle order ensures this; onDestroy unbinds it.
 * The other overrides pass lifecycle and visibility changes to FragmentTrackHelper.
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
import com.midavel.sib.models.StandingGroups;
import com.midavel.sib.utility.ProgressHandler;
import com.midavel.sib.viewmodels.LeagueDivisionStandingsViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public final class LeagueDivisionStandingFragment extends Fragment {

    /**
     * Created in onAttach from the argument list. onViewCreated and onDestroy call it without a
     * null check, so both depend on onAttach having run first.
     */
    public LeagueDivisionStandingsViewModel viewModel;

    /**
     * The list goes into the arguments rather than a field, so the framework can hand it back when
     * it recreates the fragment, and onAttach reads it again each time.
     */
    public static LeagueDivisionStandingFragment getInstance(ArrayList<StandingGroups> standingGroups) {
        LeagueDivisionStandingFragment fragment = new LeagueDivisionStandingFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onAttach.
        bundle.putParcelableArrayList("com.midavel.sib.components.standing", standingGroups);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        ArrayList<StandingGroups> standingGroups = bundle.getParcelableArrayList("com.midavel.sib.components.standing");
        viewModel = new LeagueDivisionStandingsViewModel(standingGroups);
        // Team selection is wired only when the host context implements the listener interface;
        // otherwise the view model gets no listener from here.
        if (context instanceof OnTeamSelectedListener) {
            viewModel.setOnTeamSelectedListener((OnTeamSelectedListener) context);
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
        // Closes any progress dialog held by ProgressHandler before the standings are bound to the
        // view.
        ProgressHandler.dismissProgressDialog();
        viewModel.onBind(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onBind call in onViewCreated.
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
