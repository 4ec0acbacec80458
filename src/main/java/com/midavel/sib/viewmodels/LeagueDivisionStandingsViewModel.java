/*
 * Shows division standings as a team column and a data column, two vertical lists whose scrolling
 * is mirrored so rows stay aligned. Both adapters receive the whole division list, drawn as given
 * without sorting, when onBind runs and again on each onDataUpdate.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.standing.TeamDivisionAdapter;
import com.midavel.sib.adapters.standing.TeamDivisionDataAdapter;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.StandingGroups;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.AbsDataSourceViewModel;

import java.util.ArrayList;

public final class LeagueDivisionStandingsViewModel extends AbsDataSourceViewModel<ArrayList<StandingGroups>> {

    /**
     * Handed to the team adapter at creation, so set it before onBind for it to take effect.
     */
    public OnTeamSelectedListener teamSelectedListener;
    public ArrayList<StandingGroups> divisions;
    public RecyclerView teamDataRecycler;
    public RecyclerView teamRecycler;

    public LeagueDivisionStandingsViewModel(ArrayList<StandingGroups> divisions){
        this.divisions = divisions;
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
    }

    // Keeps the data list in sync when the team list scrolls
    public RecyclerView.OnScrollListener teamScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The partner's listener is detached during scrollBy so the mirrored scroll does not
            // fire back into this list, and it is re-attached right after.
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
            // Same guard in the other direction: the team list's listener is removed while it is
            // scrolled to match.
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

        // Uses the same view ids as the conference standings screen, but no divider decoration is
        // added here.
        teamDataRecycler = view.findViewById(R.id.standings_team_data_rv);
        teamRecycler = view.findViewById(R.id.standings_team_rv);

        teamDataRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        teamRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));


        teamDataRecycler.addOnScrollListener(dataScrollListener);
        teamRecycler.addOnScrollListener(teamScrollListener);

        onDataUpdate(divisions);

    }

    @Override
    public void onError(SibError error) {
    }

    @Override
    public void onDataUpdate(ArrayList<StandingGroups> data) {
        // Both adapters take the same list so their rows correspond; each call replaces any
        // previous adapter pair.
        teamRecycler.setAdapter(new TeamDivisionAdapter(data, teamSelectedListener));
        teamDataRecycler.setAdapter(new TeamDivisionDataAdapter(data));
    }

    @Override
    public void onUnBind() {
        teamScrollListener = null;
        dataScrollListener = null;
        teamDataRecycler = null;
        teamRecycler = null;
        divisions = null;
    }
}
