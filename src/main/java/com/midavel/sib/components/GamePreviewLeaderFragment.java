/*
 * Shows the point leaders of both teams in a game preview, reusing the leader layout and
 * GameLeaderViewModel from the game screen. Listeners from the host activity or from the setters
 * are kept in fields and handed to the view model after binding. Preview data reaches the view
 * model only when both teams' point leaders have a profile; otherwise the panel hides itself. Its
 * state tracking sends section keys to Adobe for non-CNBA clients and notifies tracking observers
 * either way.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.GameLeaderViewModel;

import java.util.HashMap;

public class GamePreviewLeaderFragment extends GamePreviewComponent {

	public GameLeaderViewModel viewModel;
	public OnPlayerSelectedListener playerSelectedListener;
	public OnTeamSelectedListener teamSelectedListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Creates a fresh view model on each attach, and listeners stored in the fields are
		// reapplied in onViewCreated.
		viewModel = new GameLeaderViewModel();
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
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewModel.onBind(view);
		// Listeners stored before the view existed are passed on here, right after binding.
		viewModel.setOnPlayerSelectedListener(playerSelectedListener);
		viewModel.setOnTeamSelectedListener(teamSelectedListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		viewModel.onUnBind();
	}

	@Override
	public void performStateTracking(String... args) {
		HashMap<String, String> dataMap = SIBTracking.getInstance(getContext()).getContextData();
		dataMap.put("nba.section", "international:app:game preview");
		dataMap.put("nba.subsection", "international:app:game preview:leaders");
		// CNBA clients get no Adobe state call, but the observers are still notified.
		if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
			MobileCore.trackState("International:app:season game preview:leaders", dataMap);
		}

		notifyObservers(TrackerObservable.TrackingType.state, "GamePreviewLeaderFragment");
	}

	@Override
	public void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener) {
		this.playerSelectedListener = playerSelectedListener;
		// Before onAttach the view model is null, so the listener is only stored until
		// onViewCreated.
		if (viewModel != null) {
			viewModel.setOnPlayerSelectedListener(playerSelectedListener);
		}
	}

	@Override
	public final void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
		this.teamSelectedListener = teamSelectedListener;
		// The team listener follows the same rule: it is stored now and applied in onViewCreated
		// if the view model does not exist yet.
		if (viewModel != null) {
			viewModel.setOnTeamSelectedListener(teamSelectedListener);
		}
	}

	@Override
	public void setPreviewData(GamePreviewServiceModel gamePreviewServiceModel) {
		// The base call stores the data and may trigger state tracking before the visibility check
		// below runs.
		super.setPreviewData(gamePreviewServiceModel);
		previewData = gamePreviewServiceModel;

		// Both point leaders need a profile. If either lacks one, the whole panel is hidden and the
		// view model gets no data; later data with both profiles shows the panel again. getView() must
		// be non-null here, so this runs only after onCreateView.
		if (previewData.getHomeTeam().getPointTeamLeader().getProfile() == null
				|| previewData.getAwayTeam().getPointTeamLeader().getProfile() == null) {
			this.getView().setVisibility(View.GONE);
		} else {
			this.getView().setVisibility(View.VISIBLE);
			viewModel.setPreviewData(previewData);
		}
	}
}
