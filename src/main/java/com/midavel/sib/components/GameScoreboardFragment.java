/*
 * Hosts the game scoreboard and hands all of its work to a GameScoreboardViewModel. The view model
 * is created in onAttach, bound to the inflated layout in onViewCreated and unbound in onDestroy.
 * setGameSnapshot, updateGameSnapshot and setPlayoffSeriesGameData forward straight to it, so they
 * need onAttach to have run first. The team-selection listener comes from the host activity or
 * from setOnTeamSelectedListener. The lifecycle overrides also report to the Sensors Data fragment
 * tracker.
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
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.models.PlayoffSeriesGame;
import com.midavel.sib.viewmodels.GameScoreboardViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GameScoreboardFragment extends Fragment {

    public GameScoreboardViewModel viewModel;
    public OnTeamSelectedListener teamSelectedListener;

    /**
     * Each call returns a new fragment with no arguments; its data is pushed in later through the
     * setters.
     */
    public static GameScoreboardFragment getInstance() {
            return new GameScoreboardFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each attach creates a new view model, so data given to an earlier one is not carried
        // over and must be set again.
        this.viewModel = new GameScoreboardViewModel(context);
        // A host that implements OnTeamSelectedListener replaces any listener stored earlier
        // through the setter. Otherwise the stored listener, if there is one, is passed on.
        if (context instanceof OnTeamSelectedListener) {
            teamSelectedListener = (OnTeamSelectedListener) context;
        }
        if (teamSelectedListener != null) {
            viewModel.setOnTeamSelectedListener(teamSelectedListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_game_scoreboard, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model binds to the inflated layout only after the view exists.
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
        // Like the other instrumented lifecycle overrides, this calls super first and then reports
        // the change to FragmentTrackHelper.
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

    /**
     * setGameSnapshot passes a full snapshot, and updateGameSnapshot passes a live update to apply
     * on top of it.
     */
    public final void setGameSnapshot(GameSnapshotServiceModel snapshotData) {
        viewModel.setGameSnapshot(snapshotData);
    }

    public final void updateGameSnapshot(GameSnapshotLiveServiceModel snapshotData) {
        viewModel.updateGameData(snapshotData);
    }

    public final void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
        // Before onAttach only the field is stored. onAttach then hands the view model the stored
        // listener, or the host's if the host implements the interface.
        if(this.viewModel != null) {
            this.viewModel.setOnTeamSelectedListener(teamSelectedListener);
        }
    }

    public final void setPlayoffSeriesGameData(PlayoffSeriesGame data){
        viewModel.setPlayoffSeriesGameData(data);
    }
}
