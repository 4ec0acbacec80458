/*
 * Hosts the league's top-five player leaders, forwarding lifecycle events to a view model that
 * onAttach creates and that onViewCreated binds once it has the listeners. Listeners come from the
 * host context when it implements them, or from the setters, which also reach an existing view
 * model. Daily and season leader data pass straight to the view model. Action tracking sends a
 * MobileCore state named after the tab, except under the CNBA profile. Both tracking methods
 * notify observers under the "LeagueTopFivePlayers" tag.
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
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.LeagueDailyLeaderServiceModel;
import com.midavel.sib.models.PlayerStatsServiceModel;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.LeagueTopFivePlayersViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class LeagueTopFivePlayersFragment extends SIBComponentFragment {

    public OnPlayerSelectedListener playerSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;
    public LeagueTopFivePlayersViewModel.OnTabSelectedListener tabSelectedListener;
    public LeagueTopFivePlayersViewModel viewModel;

    /**
     * No arguments are set; nothing in this class reads any.
     */
    public static LeagueTopFivePlayersFragment newInstance() {
        LeagueTopFivePlayersFragment fragment = new LeagueTopFivePlayersFragment();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model exists from attach on, which the data setters and lifecycle callbacks
        // rely on, since they use it without a null check.
        viewModel = new LeagueTopFivePlayersViewModel();
        viewModel.setTracker(this);
        if (context instanceof OnPlayerSelectedListener)
            playerSelectedListener = (OnPlayerSelectedListener) context;
        if (context instanceof OnTeamSelectedListener)
            teamSelectedListener = (OnTeamSelectedListener) context;
        if (context instanceof LeagueTopFivePlayersViewModel.OnTabSelectedListener)
            tabSelectedListener = (LeagueTopFivePlayersViewModel.OnTabSelectedListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_league_top_five_players, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is gone; the view model itself stays until the next attach
        // replaces it.
        viewModel.onUnBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the view model's state is saved; the fragment keeps no keys of its own.
        viewModel.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set before onBind so they are in place when binding starts.
        viewModel.setOnPlayerSelectedListener(playerSelectedListener);
        viewModel.setOnTeamSelectedListener(teamSelectedListener);
        viewModel.setOnTabSelectedListener(tabSelectedListener);
        viewModel.onBind(view);
    }

    @Override
    public void performActionTracking(String... data) {
        // data[0] is the view section and data[1] the selected tab; an array with fewer than two
        // elements throws ArrayIndexOutOfBoundsException.
        String viewSection = data[0];
        String selectedTab = data[1];
        HashMap<String,String> extraData = new HashMap<>();
        extraData.put("nba.tabname", selectedTab);
        StringBuilder pagename = new StringBuilder();
        // The page name is the fixed prefix plus the section, e.g. section "assists" gives
        // "International:app:player leaders:assists".
        pagename.append("International:app:player leaders:");
        pagename.append(viewSection);
        extraData.put("nba.pagename", pagename.toString());

        if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            // The tab name itself is the tracked state name, with tab and page name as context
            // data.
            MobileCore.trackState(selectedTab, extraData);
        }
        notifyObservers(TrackerObservable.TrackingType.action,"LeagueTopFivePlayers", viewSection, selectedTab);
    }

    @Override
    public void performStateTracking(String... data) {
        // Only data[0] is read; no MobileCore call is made here, and observers get the section
        // under the state type.
        String section = data[0];
        HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:players");
        contextData.put("nba.subsection", "international:app:players:home");
        notifyObservers(TrackerObservable.TrackingType.state,"LeagueTopFivePlayers", section);
    }

    public final void setDailyLeaders(String gameDate, LeagueDailyLeaderServiceModel leaderServiceModel) {
        // Forwarded without a null check, so this must follow onAttach.
        viewModel.setDailyLeaders(gameDate, leaderServiceModel);
    }

    @Override
    public final void setOnPlayerSelectedListener(@Nullable OnPlayerSelectedListener playerSelectedListener) {
        this.playerSelectedListener = playerSelectedListener;
        // Also stored on the fragment, so onViewCreated passes it on if the view model is created
        // later.
        if (viewModel != null)
            viewModel.setOnPlayerSelectedListener(playerSelectedListener);
    }

    @Override
    public final void setOnTeamSelectedListener(@Nullable OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
        if (viewModel != null)
            viewModel.setOnTeamSelectedListener(teamSelectedListener);
    }

    public final void setOnTabSelectedListener(@Nullable LeagueTopFivePlayersViewModel.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
        if (viewModel != null)
            viewModel.setOnTabSelectedListener(tabSelectedListener);
    }

    public final void setSeasonLeaders(String seasonLabel, ArrayList<PlayerStatsServiceModel> playerStatsServiceModels) {
        // Forwarded without a null check, so this must follow onAttach.
        viewModel.setSeasonLeaders(seasonLabel, playerStatsServiceModels);
    }
}
