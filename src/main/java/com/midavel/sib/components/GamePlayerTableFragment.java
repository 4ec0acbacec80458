/*
 * Shows the player stats tables for both teams of a game by binding the table layout to a
 * GamePlayerTableViewModel. A full snapshot and later live snapshots are each split into home and
 * away team data before being handed to the view model. The player listener comes from a host
 * activity that implements OnPlayerSelectedListener or from the setter, and it is passed on after
 * the view is bound. The view model is created at attach, so data calls are valid only after that.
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
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.viewmodels.GamePlayerTableViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GamePlayerTableFragment extends Fragment {

	public GamePlayerTableViewModel viewModel;
	public OnPlayerSelectedListener playerSelectedListener;

	/**
	 * Builds an instance with no arguments bundle; player data arrives later through
	 * setGameSnapshot.
	 */
	public static GamePlayerTableFragment getInstance() {
		GamePlayerTableFragment gamePlayerTableFragment = new GamePlayerTableFragment();
		return gamePlayerTableFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Creates a new view model at each attach, while the listener field survives and is
		// reapplied in onViewCreated.
		viewModel = new GamePlayerTableViewModel();
		if (context instanceof OnPlayerSelectedListener) {
			playerSelectedListener = (OnPlayerSelectedListener) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sib_layout_game_player_table, container, false);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewModel.onBind(view);
		// Uses the stored field, so a listener given through the setter before the view existed is
		// not lost.
		viewModel.setOnPlayerSelectedListener(playerSelectedListener);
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

	public final void setGameSnapshot(GameSnapshotServiceModel gameService) {
		// The initial snapshot fills the tables with the home team first and the away team second.
		// It needs the view model from onAttach and a non-null snapshot.
		viewModel.setGamePlayers(gameService.getHomeTeam(), gameService.getAwayTeam());
	}

	public final void updateGameSnapshotData(GameSnapshotLiveServiceModel gameSnapshotLiveServiceModel) {
		// Each live snapshot refreshes the tables through updateGamePlayers, using the same
		// home-then-away order.
		viewModel.updateGamePlayers(gameSnapshotLiveServiceModel.getHomeTeam(), gameSnapshotLiveServiceModel.getAwayTeam());
	}

	public final void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener) {
		this.playerSelectedListener = playerSelectedListener;
		// Before attach the listener is only stored, and onViewCreated hands it to the view model.
		if (viewModel != null) {
			viewModel.setOnPlayerSelectedListener(playerSelectedListener);
		}
	}
}
