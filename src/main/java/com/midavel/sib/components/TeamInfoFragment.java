/*
 * Shows a team's information with a rankings title chosen from the season type. The view model is
 * created and bound in onViewCreated, so setTeamInfo must come after it. setTeamInfo sets the
 * title, passes the team to the view model and then reports a state for the team's code. Observers
 * are notified on each report, and MobileCore also receives it unless the client profile is CNBA.
 */
package com.midavel.sib.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.Team;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.TeamInfoViewModel;

import java.util.HashMap;

public final class TeamInfoFragment extends SIBComponentFragment {

    public RelativeLayout topInfoView;
    public TeamInfoViewModel teamInfoViewModel;
    public static final String TRACKER_TAG = "TeamInfo";


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_team_info, container, false);
        topInfoView = (RelativeLayout) view.findViewById(R.id.topInfoView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teamInfoViewModel = new TeamInfoViewModel();
        teamInfoViewModel.onBind(view);
    }

    /**
     * GONE also frees the view's layout space; topInfoView is only set once onCreateView has run.
     */
    public void hideTopInfoView() {
        topInfoView.setVisibility(View.GONE);
    }

    public final void setTeamInfo(TeamStanding teamStanding) {
        // Code 1 maps to the preseason title, 2 to regular season and 4 to playoffs; any other
        // code, such as 3, falls back to the preseason title.
        int seasonType = teamStanding.getSeason().getStatsSeasonType();
        int titleValue;
        switch (seasonType) {
            case 1:
                titleValue = R.string.preseason_rankings;
                teamInfoViewModel.setTitle(getString(titleValue));
                break;
            case 2:
                titleValue = R.string.regular_season_rankings;
                teamInfoViewModel.setTitle(getString(titleValue));
                break;
            case 4:
                titleValue = R.string.playoffs_rankings;
                teamInfoViewModel.setTitle(getString(titleValue));
                break;
            default:
                titleValue = R.string.preseason_rankings;
                teamInfoViewModel.setTitle(getString(titleValue));
        }

        Team team = teamStanding.getTeam();
        teamInfoViewModel.setTeamInfo(team);
        // Tracking happens on every call to setTeamInfo rather than on visibility changes.
        performStateTracking(team.getTeamProfile().getCode());
    }

    @Override
    public void performStateTracking(String... stateValues) {
        // The team code comes from stateValues[0], so callers must pass at least one value; it is
        // used in the subsection, the team code key and the tracked state name, e.g. code "ABC"
        // gives the suffix "info:ABC".
        HashMap<String, String> trackValues = SIBTracking.getInstance(getContext()).getContextData();
        trackValues.put("nba.section", "international:app:team individual");
        trackValues.put("nba.subsection", "international:app:team individual:info:"+stateValues[0]);
        trackValues.put("nba.teamcode", stateValues[0]);
        SibManager sibInstance = SibManager.getInstance();
        if(sibInstance.getClientProfile() != SibManager.ClientProfile.CNBA)
            MobileCore.trackState("International:app:team individual:info:"+stateValues[0], trackValues);
        // Observers are notified for every client profile, with the fixed tag and the team code.
        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, stateValues[0]);
    }
}
