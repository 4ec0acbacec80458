/*
 * Shows a team's roster through a TeamRosterViewModel and sends a state-tracking event once the
 * team code is known and the page is visible. The view model is created in onAttach and bound to
 * the inflated layout in onViewCreated. It is then filled by setTeamPlayerBio and
 * setTeamPlayerStats, so both setters need onAttach to have run first. The player-selection
 * listener comes from the host context or from setOnPlayerSelectedListener and is handed on to the
 * view model. setUserVisibleHint and setTeamPlayerStats share the isVisible and isTracked flags to
 * decide when tracking runs.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.TeamPlayerStats;
import com.midavel.sib.models.TeamRosterServiceModel;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.TeamRosterViewModel;

import java.util.HashMap;

/**
 * Team Roster screen
 *
 */
public final class TeamRosterFragment extends SIBComponentFragment {

    /**
     * Sent to observers with every roster state-tracking event.
     */
    public static final String TRACKER_TAG = "TeamRoster";

    public TeamRosterViewModel viewModel;
    public OnPlayerSelectedListener playerSelectedListener;
    public String teamCode;

    public TeamRosterFragment() {
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A fresh view model is made on each attach, replacing any earlier one together with the
        // data it held.
        viewModel = new TeamRosterViewModel();

        // The host is used as the listener only when it implements OnPlayerSelectedListener;
        // otherwise the field keeps whatever setOnPlayerSelectedListener stored, which may be
        // null.
        if (context instanceof OnPlayerSelectedListener) {
            playerSelectedListener = (OnPlayerSelectedListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_team_roster, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.onBind(view);
        viewModel.setOnPlayerSelectedListener(playerSelectedListener);
        viewModel.registerSIBComponent(this);
    }



    /**
     * Adds section, subsection and team code entries to the SIBTracking context map. The
     * subsection ends in the view model's data mode, and params is not read. The state goes to
     * MobileCore unless the client profile is CNBA, and observers are notified in every case.
     */
    @Override
    public void performStateTracking(final String... params) {
        HashMap<String, String> sibTrackingContextData = SIBTracking.getInstance(getContext()).getContextData();
        sibTrackingContextData.put("nba.section", "international:app:team individual");
        sibTrackingContextData.put("nba.subsection", "international:app:team individual:roster:" + viewModel.getDataMode());
        sibTrackingContextData.put("nba.teamcode", teamCode);

        if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:team individual:roster:" + viewModel.getDataMode(), sibTrackingContextData);
        }
        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, viewModel.getDataMode(), teamCode);
    }

    @Override
    public final void setOnPlayerSelectedListener(final OnPlayerSelectedListener listener) {
        playerSelectedListener = listener;
        // viewModel is null until onAttach, so a listener set earlier is only stored here and is
        // passed over in onViewCreated.
        if (viewModel != null) {
            viewModel.setOnPlayerSelectedListener(listener);
        }
    }

    public final void setTeamPlayerBio(final TeamRosterServiceModel model) {
        viewModel.setTeamPlayerBio(model);
    }

    public final void setTeamPlayerStats(final TeamPlayerStats model) {
        int titlestringid = R.string.preseason_roster;
        // stats season type: 1 preseason, 2 regular season, 4 playoffs
        switch (model.getSeason().getStatsSeasonType()) {
            case 1:
                titlestringid = R.string.preseason_roster;
                break;
            case 2:
                titlestringid = R.string.regular_season_roster;
                break;
            case 4:
                titlestringid = R.string.playoffs_roster;
                break;
        }
        viewModel.setTitle(getString(titlestringid));
        viewModel.setTeamPlayerStats(model);

        // The team code comes only from the stats model, so no tracking can happen before stats
        // arrive.
        teamCode = model.getTeam().getProfile().getCode();

        // Tracks from the data path only if the page is already visible and nothing has been
        // tracked yet. For example, stats that arrive while the page is hidden send nothing until
        // setUserVisibleHint(true).
        if (isVisible) {
            if (getContext() != null && teamCode != null && !isTracked) {
                performStateTracking(teamCode);
                isTracked = true;
            }
        }

    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {

        // Becoming visible tracks without checking isTracked, so each showing with a known team
        // code sends one event. isVisible is updated afterwards, for setTeamPlayerStats to read.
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
