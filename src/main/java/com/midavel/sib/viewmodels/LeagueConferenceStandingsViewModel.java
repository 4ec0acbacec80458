/*
 * Shows conference standings as two vertical lists that move as one: a team column and a data
 * column, both fed the same list sorted by conference rank. onBind sets up both lists and draws
 * the standings passed to the constructor, and later data arrives through onDataUpdate. Each
 * list's scroll listener replays its scroll offset on the other list so rows stay side by side.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.standing.TeamLeagueAdapter;
import com.midavel.sib.adapters.standing.TeamLeagueDataAdapter;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.StandingGroups;
import com.midavel.sib.models.TeamGroup;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.AbsDataSourceViewModel;
import com.midavel.sib.views.SimpleDividerItemDecoration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class LeagueConferenceStandingsViewModel extends AbsDataSourceViewModel<StandingGroups> {

    /**
     * Passed to the team adapter when it is created, so it must be set before onBind or
     * onDataUpdate to take effect.
     */
    public OnTeamSelectedListener logoClickListener;
    public StandingGroups standings;
    public RecyclerView teamDataRecycler;
    public RecyclerView teamRecycler;

    public LeagueConferenceStandingsViewModel(StandingGroups standings){
        this.standings = standings;
    }

    public void setOnLogoClickListener(OnTeamSelectedListener logoClickListener) {
        this.logoClickListener = logoClickListener;
    }

    // Keeps the data list in sync when the team list scrolls
    public RecyclerView.OnScrollListener teamScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The partner's listener is detached during scrollBy so the mirrored scroll does not
            // fire back into this list and bounce forever; it is re-attached right after.
            teamDataRecycler.removeOnScrollListener(dataScrollListener);
            teamDataRecycler.scrollBy(dx, dy);
            teamDataRecycler.addOnScrollListener(dataScrollListener);
        }
    };

    // Keeps the team list in sync when the data list scrolls
    public RecyclerView.OnScrollListener dataScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Mirror of the step above, in the other direction.
            teamRecycler.removeOnScrollListener(teamScrollListener);
            teamRecycler.scrollBy(dx, dy);
            teamRecycler.addOnScrollListener(teamScrollListener);
        }
    };


    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onBind(View view) {

        teamDataRecycler = view.findViewById(R.id.standings_team_data_rv);
        teamRecycler = view.findViewById(R.id.standings_team_rv);
        // Both lists get the same vertical layout and the same divider, so both columns space
        // their rows alike for the scroll sync.
        teamDataRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        teamRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));

        teamDataRecycler.addItemDecoration(new SimpleDividerItemDecoration(view.getContext()));
        teamRecycler.addItemDecoration(new SimpleDividerItemDecoration(view.getContext()));

        teamDataRecycler.addOnScrollListener(dataScrollListener);

        teamRecycler.addOnScrollListener(teamScrollListener);

        // Draws the constructor's standings, which must be non-null; the recyclers found above
        // must already be in place.
        onDataUpdate(standings);

    }

    @Override
    public void onError(SibError error) {
    }

    @Override
    public void onDataUpdate(StandingGroups data) {
        // Sorts the model's own list in place by ascending conference rank, so both adapters
        // receive rows in the same order and row n in each column is the same team.
        List<TeamGroup> teamGroups = data.getTeams();
        Collections.sort(teamGroups, new Comparator<TeamGroup>() {
            @Override
            public int compare(TeamGroup o1, TeamGroup o2) {
                return o1.getStandings().getConfRank().compareTo(o2.getStandings().getConfRank());
            }
        });
        teamRecycler.setAdapter(new TeamLeagueAdapter(teamGroups, logoClickListener));
        teamDataRecycler.setAdapter(new TeamLeagueDataAdapter(teamGroups));
    }

    @Override
    public void onUnBind() {
        // After this the scroll listeners, recyclers and standings are all null, so this object no
        // longer holds the views or data.
        teamScrollListener = null;
        dataScrollListener = null;
        teamDataRecycler = null;
        teamRecycler = null;
        standings = null;
    }
}
