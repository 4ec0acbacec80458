/*
 * Hosts the game leaders panel: it inflates the leader layout, binds it to a GameLeaderViewModel
 * and forwards full and live game snapshots to that view model. Player and team listeners come
 * either from a host activity that implements the interfaces or from the setters. They are stored
 * on the fragment so they can be applied once the view is bound. A fresh view model is made at
 * each attach, so snapshots may only be pushed between attach and destroy. Lifecycle events are
 * also reported to the Sensors Data fragment tracker.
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
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.viewmodels.GameLeaderViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GameLeaderFragment extends Fragment {
	public GameLeaderViewModel viewModel;
	public OnPlayerSelectedListener playerSelectedListener;
	public OnTeamSelectedListener teamSelectedListener;

	public GameLeaderFragment() {
	}

	/**
	 * Builds an instance with no arguments bundle; its data arrives later through setGameSnapshot
	 * and updateGameSnapshot.
	 */
	public static GameLeaderFragment getInstance() {
		GameLeaderFragment gameLeaderFragment = new GameLeaderFragment();
		return gameLeaderFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Creates a new view model on every attach, so state held by an earlier instance is
		// dropped. Listeners set before attach stay in the fields and are reapplied in
		// onViewCreated.
		viewModel = new GameLeaderViewModel();
		// Listeners provided by the host override any that were set earlier through the setters.
		if (context instanceof OnPlayerSelectedListener) {
			playerSelectedListener = (OnPlayerSelectedListener) context;
		}

		if (context instanceof OnTeamSelectedListener) {
			teamSelectedListener = (OnTeamSelectedListener) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sib_fragment_game_leader, container, false);
		return view;
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The listeners are pushed right after binding from the stored fields, so ones set before
		// the view existed still reach the view model.
		viewModel.onBind(view);
		viewModel.setOnPlayerSelectedListener(playerSelectedListener);
		viewModel.setOnTeamSelectedListener(teamSelectedListener);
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

	public final void setGameSnapshot(GameSnapshotServiceModel gameData) {
		// Requires onAttach to have run, because viewModel is created there.
		viewModel.setGameSnapshot(gameData);
	}

	public final void updateGameSnapshot(GameSnapshotLiveServiceModel gameSnapshotLive) {
		viewModel.updateGameSnapshot(gameSnapshotLive);
	}

	public void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener) {
		this.playerSelectedListener = playerSelectedListener;
		// Before attach the view model is null, so the listener is only kept in the field until
		// onViewCreated.
		if (viewModel != null) {
			viewModel.setOnPlayerSelectedListener(playerSelectedListener);
		}
	}

	public final void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
		this.teamSelectedListener = teamSelectedListener;
		if (viewModel != null) {
			viewModel.setOnTeamSelectedListener(teamSelectedListener);
		}
	}
}
