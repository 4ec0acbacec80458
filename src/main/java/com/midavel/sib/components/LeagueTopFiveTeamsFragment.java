/*
 * Hosts the league's top-five teams, backed by a view model that onAttach creates and
 * onViewCreated binds once the team listener is set. A state event is tracked on every start, and
 * tab changes reported by the view model come back through performActionTracking. MobileCore calls
 * are skipped under the CNBA profile, while observers are notified in every case. Leader data
 * passes straight to the view model.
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
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.LeagueTopFiveTeamsViewModel;

import java.util.HashMap;

public final class LeagueTopFiveTeamsFragment extends SIBComponentFragment {

    public OnTeamSelectedListener teamSelectedListener;
    public LeagueTopFiveTeamsViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach; the view-model calls in onCreate, onDestroyView, onSaveInstanceState
        // and setLeagueTeamLeaders have no null check and rely on this.
        viewModel = new LeagueTopFiveTeamsViewModel();
        viewModel.setTracker(this);
        if (context instanceof OnTeamSelectedListener)
            teamSelectedListener = (OnTeamSelectedListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_league_top_five_teams, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is gone; the view model stays until the next attach replaces it.
        viewModel.onUnBind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, including a return from the background, so each start sends one
        // state event; no data is passed.
        performStateTracking();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set before onBind so binding has it.
        viewModel.setOnTeamSelectedListener(teamSelectedListener);
        viewModel.onBind(view);
    }

    @Override
    public void performActionTracking(String... data) {
        // Only data[0], the selected tab, is read; the tab name is both the tracked state name and
        // the "nba.tabname" value.
        String selectedTab = data[0];
        HashMap<String,String> extraData = new HashMap<>();
        extraData.put("nba.tabname", selectedTab);
        extraData.put("nba.pagename", "International:app:team leaders");
        if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState(selectedTab, extraData);
        }
        notifyObservers(TrackerObservable.TrackingType.action,"LeagueTopFiveTeams", selectedTab);
    }

    @Override
    public void performStateTracking(String... data) {
        HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:teams");
        contextData.put("nba.subsection", "international:app:teams:home");
        // The page name here is fixed, unlike the players fragment, which appends a section.
        if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:team leaders", contextData);
        }
        // Observers get only the tag, with no extra data.
        notifyObservers(TrackerObservable.TrackingType.state,"LeagueTopFiveTeams");
    }

    public final void setLeagueTeamLeaders(TeamStatsServiceModel teamStatsServiceModel) {
        // Must follow onAttach, since the view model is used without a null check.
        viewModel.setLeagueTeamLeaders(teamStatsServiceModel);
    }

    @Override
    public final void setOnTeamSelectedListener(@Nullable OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
        if (viewModel != null)
            viewModel.setOnTeamSelectedListener(teamSelectedListener);
    }
}
