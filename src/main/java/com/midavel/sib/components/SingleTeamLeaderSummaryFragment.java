/*
 * Shows a team's leaders summary through SingleTeamLeadersSummaryViewModel and sends a
 * state-tracking event once the fragment is visible and knows the team code. The view model is
 * created in onAttach and bound in onViewCreated. It receives the player-selection listener there
 * or later through the setter. setTeamLeaders supplies the data and records the team code.
 * Tracking fires there if the fragment is already visible and not yet tracked, or in
 * setUserVisibleHint when it becomes visible with a code known. Hiding resets isTracked so that
 * the next showing tracks again.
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
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.SingleTeamLeadersSummaryViewModel;

import java.util.HashMap;

public class SingleTeamLeaderSummaryFragment extends SIBComponentFragment {
	public static final String TRACKER_TAG = "TeamRoster";

	public SingleTeamLeadersSummaryViewModel viewModel;
	public OnPlayerSelectedListener playerSelectedListener;
	public String teamCode;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Because the view model is created at attach time, it is non-null before onViewCreated
		// binds it to the view.
		viewModel = new SingleTeamLeadersSummaryViewModel();
		if (context instanceof OnPlayerSelectedListener) {
			playerSelectedListener = (OnPlayerSelectedListener) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sib_layout_single_team_leaders, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewModel.onBind(view);
		// The listener reaches the view model here. A listener set through
		// setOnPlayerSelectedListener after the view is created is passed on by that setter.
		viewModel.setOnPlayerSelectedListener(playerSelectedListener);
	}

	@Override
	public final void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
		playerSelectedListener = listener;
		// Before the view exists the listener is only stored, and onViewCreated passes it on
		// later.
		if (viewModel != null && getView() != null) {
			viewModel.setOnPlayerSelectedListener(listener);
		}
	}

	public final void setTeamLeaders(TeamLeaderServiceModel leaders) {
		viewModel.setTeamLeaders(leaders);
		teamCode = leaders.getTeamProfile().getCode();
		// Tracks at most once until isTracked is reset. getContext must be non-null because
		// SIBTracking.getInstance needs a context.
		if (isVisible && getContext() != null && teamCode !=null && !isTracked){
			this.performStateTracking(teamCode);
			// notifyObservers sets isTracked only when observers exist, so it is also set here for
			// the case with no observers.
			isTracked = true;
		}
	}

	@Override
	public void performStateTracking(String... data){
		HashMap<String,String> contextData = SIBTracking.getInstance(getContext()).getContextData();
		contextData.put("nba.section", "international:app:team individual");
		contextData.put("nba.subsection", "international:app:team individual:leaders summary");
		// The team code comes from the field, not from the data argument, so it reflects the last
		// setTeamLeaders call.
		contextData.put("nba.teamcode", teamCode);
		if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
			MobileCore.trackState("International:app:team individual:team leader summary", contextData);
		}
		// Observers receive "TeamRoster|" followed by the team code, joined with "|".
		notifyObservers(TrackerObservable.TrackingType.state,TRACKER_TAG,teamCode);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Becoming visible with a known code tracks every time, whatever isTracked was. Hiding
		// clears isTracked so that setTeamLeaders can track on the next showing.
		if(isVisibleToUser && getContext() != null && teamCode != null){
			this.performStateTracking(teamCode);
			isTracked = true;
		} else {
			isTracked = false;
		}
		isVisible = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
	}

}
