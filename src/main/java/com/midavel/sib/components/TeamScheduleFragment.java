/*
 * Displays a team's schedule through a TeamScheduleViewModel and fires state tracking keyed by the
 * team code. The view model is created in onAttach, bound in onViewCreated and filled by
 * setTeamSchedule. The isVisible and isTracked flags decide when tracking runs. The game-selection
 * listener comes from the host or a setter, reaches the view model, and the fragment's copy is
 * cleared in onDetach.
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
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.TeamScheduleViewModel;

import java.util.HashMap;

/**
 * Team Schedule Screen
 *
 */
public final class TeamScheduleFragment extends SIBComponentFragment {

  public static final String TRACKER_TAG = "TeamSchedule";
  public TeamScheduleViewModel viewModel;
  public OnGameSelectedListener gameSelectedListener;
  public String teamCode;
  /**
   * Both flags start false. isTracked is set after each tracking call and never cleared here, so
   * the data path tracks at most once per instance.
   */
  public boolean isVisible = false;
  public boolean isTracked = false;

  public TeamScheduleFragment() {
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    viewModel = new TeamScheduleViewModel();

    if (context instanceof OnGameSelectedListener) {
      gameSelectedListener = (OnGameSelectedListener) context;
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.sib_layout_team_schedule, container, false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Only the fragment's field is cleared; the view model keeps the listener it was given in
    // onViewCreated.
    gameSelectedListener = null;
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel.onBind(view);
    viewModel.setOnGameSelectedListener(gameSelectedListener);
  }

  @Override
  public void performStateTracking(final String... params) {
    HashMap<String, String> sibTrackingContextData = SIBTracking.getInstance(getContext()).getContextData();
    sibTrackingContextData.put("nba.section", "international:app:team individual");
    sibTrackingContextData.put("nba.subsection", "international:app:team individual:schedule:" + params[0]);
    sibTrackingContextData.put("nba.teamcode", params[0]);

    if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
      MobileCore.trackState("International:app:team individual:" + params[0], sibTrackingContextData);
    }
    notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, params[0]);
  }

  @Override
  public final void setOnGameSelectedListener(final OnGameSelectedListener onGameSelectedListener) {
    gameSelectedListener = onGameSelectedListener;
    if(viewModel != null) {
      viewModel.setOnGameSelectedListener(onGameSelectedListener);
    }
  }

  /**
   * Needs onAttach to have run, since viewModel is created there. The team code is read from the
   * schedule's profile.
   */
  public final void setTeamSchedule(final TeamSchedule model) {
    viewModel.setTeamSchedule(model);
    teamCode = model.getProfile().getCode();

    // Tracks here only if the page is already visible and has not been tracked, so a schedule
    // arriving while hidden waits for setUserVisibleHint(true).
    if (isVisible) {
      if (getContext() != null && teamCode != null && !isTracked) {
        performStateTracking(teamCode);
        isTracked = true;
      }
    }
  }

  @Override
  public void setUserVisibleHint(final boolean isVisibleToUser) {
    // Each time the page becomes visible with a known team code, one event is sent, whatever
    // isTracked holds.
    if (isVisibleToUser) {
      if (getContext() != null && teamCode != null) {
        performStateTracking(teamCode);
        isTracked = true;
      }
    }
    isVisible = isVisibleToUser;
    super.setUserVisibleHint(isVisibleToUser);
  }
}
