/*
 * Shows a game box score through BoxscoreViewModel, which is built in onAttach with the child
 * fragment manager, bound to the layout in onViewCreated and unbound in onDestroyView. Full
 * snapshots and live updates from the host pass straight to the view model. Player and team
 * listeners are kept here and forwarded to the view model when it exists, and detaching drops the
 * fragment's own copies. Lifecycle and visibility events are reported to FragmentTrackHelper.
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
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.viewmodels.BoxscoreViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class BoxscoreFragment extends Fragment {

    public BoxscoreViewModel boxscoreViewModel;
    /**
     * Fragment-side copies of the listeners; onDetach nulls these but does not touch what was
     * already passed to the view model.
     */
    public OnPlayerSelectedListener playerSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;

    /**
     * Forwards to the view model only when it already exists, which is from onAttach on; otherwise
     * the listener is only stored in the field.
     */
    public void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener) {
        this.playerSelectedListener = playerSelectedListener;
        if (null != this.boxscoreViewModel)
            boxscoreViewModel.setOnPlayerSelectedListener(playerSelectedListener);

    }

    /**
     * Same rule as the player setter: stored always, forwarded only once the view model exists.
     */
    public void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
        if (null != this.boxscoreViewModel)
            boxscoreViewModel.setOnTeamSelectedListener(teamSelectedListener);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Created on every attach, so it exists before onCreateView and onViewCreated; it receives
        // this fragment's child fragment manager rather than the parent's.
        this.boxscoreViewModel = new BoxscoreViewModel(getChildFragmentManager());


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_boxscore, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.playerSelectedListener = null;
        this.teamSelectedListener = null;

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound here rather than in onAttach because the view hierarchy only exists from this
        // point.
        boxscoreViewModel.onBind(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinds from the old view; the same view model is bound again if a new view is created
        // while still attached.
        boxscoreViewModel.onUnBind();
    }

    /**
     * Requires onAttach to have run, since the view model is null before it.
     */
    public final void setGameSnapshot(GameSnapshotServiceModel gameSnapshot) {

        boxscoreViewModel.setGameSnapshot(gameSnapshot);

    }

    /**
     * Live updates use a different model type from setGameSnapshot and also go straight to the
     * view model.
     */
    public final void updateGameSnapshot(GameSnapshotLiveServiceModel snapShot) {
        boxscoreViewModel.updateGameSnapshot(snapShot);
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
