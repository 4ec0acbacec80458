/*
 * Shows the league's team list in a vertical RecyclerView. onBind must run before any data
 * arrives, because it finds the list view and gives it a layout manager. Each data update, whether
 * through the data-source callback or setLeagueTeams, swaps in a new TeamLeagueAdapter built from
 * the response's team profiles and the current team listener.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.TeamLeagueAdapter;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueTeamsResponse;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.AbsDataSourceViewModel;

import java.util.List;

/**
 * ViewModel class representing the league team index list.
 */

public class LeagueTeamIndexViewModel extends AbsDataSourceViewModel<LeagueTeamsResponse> {

    public RecyclerView recyclerView;
    public OnTeamSelectedListener teamSelectedListener;
    public LeagueTeamsResponse leagueTeams;

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void onBind(final View rootView) {
        // recyclerView stays null until this runs, so onDataUpdate fails if it is called before
        // onBind.
        recyclerView = rootView.findViewById(R.id.league_team_index_rv);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);


    }

    @Override
    public void onDataUpdate(final LeagueTeamsResponse data) {

        final List<TeamProfile> teamProfiles = data.getTeamProfile();
        // A new adapter is made for every update, so set the team listener before the data comes
        // in for it to be used.
        recyclerView.setAdapter(new TeamLeagueAdapter(teamProfiles, teamSelectedListener));

    }

    @Override
    public void onError(final SibError error) {

    }

    /**
     * Keeps the response and renders it at once, along the same path as a data-source update.
     */
    public final void setLeagueTeams(final LeagueTeamsResponse teamsResponse) {
        this.leagueTeams = teamsResponse;
        onDataUpdate(leagueTeams);
    }

    public void setTeamSelectedListener(final OnTeamSelectedListener listener) {
        this.teamSelectedListener = listener;
    }
}
