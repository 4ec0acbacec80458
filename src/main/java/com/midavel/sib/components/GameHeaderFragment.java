/*
 * Shows one game's header by handing its view to a GameHeaderViewModel and forwarding full and
 * live game snapshots to it. The host activity may supply the team listener by implementing
 * OnTeamSelectedListener, or callers may set it through the setter. The fragment keeps the latest
 * listener and passes it to the view model once the view exists. The view model is created in
 * onCreateView, so snapshot calls must come after that point. Lifecycle callbacks also report to
 * the Sensors Data fragment tracker.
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
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.viewmodels.GameHeaderViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GameHeaderFragment extends Fragment {

	public GameHeaderViewModel viewModel;
	public OnTeamSelectedListener teamSelectedListener;

	public GameHeaderFragment() {

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// When the host implements the interface, it replaces any listener set earlier through the
		// setter, because attach runs before the view is built.
		if (context instanceof OnTeamSelectedListener) {
			teamSelectedListener = (OnTeamSelectedListener) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sib_scoreboard_list_item, container, false);
		// The null check reuses an existing view model when the view is rebuilt instead of
		// creating a second one.
		if (viewModel == null) {
			viewModel = new GameHeaderViewModel(getActivity());
		}
		return view;
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewModel.onBind(view);
		// Reapplies the stored field, which covers a listener that was set before the view model
		// existed.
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

	public void setGameSnapshot(GameSnapshotServiceModel gameSnapshot) {
		// Delegates to initDataSet, but viewModel stays null until onCreateView has run, so
		// calling this earlier throws a NullPointerException.
		viewModel.initDataSet(gameSnapshot);
	}

	public final void updateGameSnapshot(GameSnapshotLiveServiceModel gameSnapshotLive) {
		viewModel.updateLiveSnapshot(gameSnapshotLive);
	}

	public final void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
		this.teamSelectedListener = teamSelectedListener;
		// Before the view model exists the listener is only stored, and onViewCreated passes it on
		// later.
		if (viewModel != null) {
			viewModel.setOnTeamSelectedListener(teamSelectedListener);
		}
	}
}
