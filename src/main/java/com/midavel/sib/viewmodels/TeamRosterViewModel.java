/*
 * Drives a tablet roster table that switches between a bio view and a stats view. Each view pairs
 * a fixed-column adapter with a scrollable adapter, placed in the two recyclers the base class
 * finds. setTeamPlayerBio and setTeamPlayerStats each sort their players by name and build their
 * own adapter pair. updateAdapters then installs the pair that bioMode selects and rebuilds the
 * column header. The toggle calls onToggleLeft or onToggleRight, which flip bioMode, reinstall the
 * adapters and ask the registered fragment to record the new state.
 */
package com.midavel.sib.viewmodels;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.midavel.sib.R;
import com.midavel.sib.adapters.TeamRosterAdapter;
import com.midavel.sib.adapters.TeamRosterBioFixAdapter;
import com.midavel.sib.adapters.TeamRosterStatsFixAdapter;
import com.midavel.sib.components.SIBComponentFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.Players;
import com.midavel.sib.models.TeamPlayerStats;
import com.midavel.sib.models.TeamRosterServiceModel;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.NbaToggle;

import java.util.Collections;
import java.util.Comparator;

public final class TeamRosterViewModel extends ScrollableViewModel
        implements NbaToggleViewModel.ToggleListener{

    public FontTextView headerText;
    public LinearLayout headerLayout;

    public View view;

    /**
     * The view starts in bio mode. This flag survives rebinding, so onBind restores the header and
     * toggle to the last chosen mode.
     */
    public boolean bioMode = true;

    /**
     * Each adapter pair stays null until its data setter runs. updateAdapters may then install a
     * null adapter, which leaves that recycler empty.
     */
    public TeamRosterStatsFixAdapter statsFixAdapter;
    public TeamRosterBioFixAdapter bioFixAdapter;

    public OnPlayerSelectedListener playerSelectedListener;
    public SIBComponentFragment componentFragment;

    public TeamRosterAdapter statsAdapter;
    public TeamRosterAdapter bioAdapter;

    @Override
    public void onBind(View v) {
        super.onBind(v);
        view = v;

        Resources resources = view.getResources();
        NbaToggle toggle = view.findViewById(R.id.toggle);
        headerLayout = view.findViewById(R.id.layout_header);
        headerText = view.findViewById(R.id.tvHeader);

        // The header matches the current bioMode. headerLayout is freshly bound here, so
        // nothing is removed first.
        inflateHeader(bioMode ? R.layout.sib_adapter_team_roster_tablet_bio_header
                : R.layout.sib_adapter_team_roster_tablet_stats_header);

        // Stats is the toggle's positive side and bio its negative side, so setPositive(!bioMode)
        // selects stats only when bioMode is false.
        toggle.setPositiveButton(resources.getString(R.string.stats));
        toggle.setNegativeButton(resources.getString(R.string.bio));
        toggle.setToggleListener(this);
        toggle.setPositive(!bioMode);
    }
    
    /**
     * Reports the active mode as the text bio or stats.
     */
    public String getDataMode() {
        return bioMode? "bio": "stats";
    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_team_roster_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_team_roster_fix;
    }

    /**
     * The left side is bio. bioMode is set before updateAdapters, which picks the adapter pair and
     * header from it. Fragment state tracking runs last, so it sees the new mode.
     */
    @Override
    public void onToggleLeft() {
        headerLayout.removeAllViews();
        inflateHeader(R.layout.sib_adapter_team_roster_tablet_bio_header);
        if(bioAdapter!=null) bioAdapter.setBio(true);
        bioMode = true;
        updateAdapters();

        if(componentFragment!=null) componentFragment.performStateTracking();
    }

    /**
     * Follows the same order as onToggleLeft, but with bioMode false, so updateAdapters installs
     * the stats pair and stats header.
     */
    @Override
    public void onToggleRight() {
        headerLayout.removeAllViews();
        inflateHeader(R.layout.sib_adapter_team_roster_tablet_stats_header);
        if(statsAdapter!=null) statsAdapter.setBio(false);
        bioMode = false;
        updateAdapters();

        if(componentFragment!=null) componentFragment.performStateTracking();
    }

    /**
     * Inflates the layout into headerLayout and attaches it there. Callers must clear headerLayout
     * first, or the new header is added beside the old one.
     */
    public final void inflateHeader(@LayoutRes int layoutId) {
        View.inflate(view.getContext(), layoutId, headerLayout);
    }

    public void registerSIBComponent(SIBComponentFragment component){
        componentFragment = component;
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener){
        playerSelectedListener = listener;
    }

    /**
     * Sorts the bio list in place, which reorders the caller's list, then builds both bio adapters
     * over that same list. They get the listener set at this moment, and a listener set later does
     * not reach them.
     */
    public void setTeamPlayerBio(TeamRosterServiceModel teamPlayerBio) {
        Collections.sort(teamPlayerBio.getPlayers(), bioComparator);
        bioFixAdapter = new TeamRosterBioFixAdapter(teamPlayerBio.getPlayers(), playerSelectedListener);
        bioAdapter = new TeamRosterAdapter<>(teamPlayerBio.getPlayers(), playerSelectedListener);
        updateAdapters();
    }

    /**
     * Same flow for stats: the team's players are sorted in place by profile name, wrapped in new
     * fixed and scrollable adapters, and then the active mode is reinstalled.
     */
    public void setTeamPlayerStats(TeamPlayerStats teamPlayerStats) {
        Collections.sort(teamPlayerStats.getTeam().getPlayers(), statsComparator);
        statsFixAdapter = new TeamRosterStatsFixAdapter(teamPlayerStats.getTeam().getPlayers(), playerSelectedListener);
        statsAdapter = new TeamRosterAdapter<>(teamPlayerStats.getTeam().getPlayers(), playerSelectedListener);
        updateAdapters();
    }

    /**
     * Rebuilds the header on every call, then gives both recyclers the adapters of the active
     * mode. Loading the inactive mode's data therefore still refreshes the active mode's views.
     */
    public final void updateAdapters() {
        if (bioMode) {
            if (bioAdapter != null) bioAdapter.setBio(bioMode);
            headerLayout.removeAllViews();
            inflateHeader(R.layout.sib_adapter_team_roster_tablet_bio_header);
            getRecyclerFix().setAdapter(bioFixAdapter);
            getRecyclerScrollable().setAdapter(bioAdapter);
        }
        else {
            if (statsAdapter != null) statsAdapter.setBio(bioMode);
            headerLayout.removeAllViews();
            inflateHeader(R.layout.sib_adapter_team_roster_tablet_stats_header);
            getRecyclerFix().setAdapter(statsFixAdapter);
            getRecyclerScrollable().setAdapter(statsAdapter);
        }
    }
    
    public void setTitle(String title) {
        headerText.setText(title);
    }

    /**
     * Orders players by last name, then by first name when the last names are equal.
     * String.compareTo is case-sensitive: Smith, Aaron comes before Smith, Zach, and an uppercase
     * letter sorts before a lowercase one. A null name throws.
     */
    public Comparator<Players> statsComparator = new Comparator<Players>() {
        @Override
        public int compare(Players o1, Players o2) {
            return o1.getProfile().getLastName().equals(o2.getProfile().getLastName()) ?
                    o1.getProfile().getFirstName().compareTo(o2.getProfile().getFirstName()) :
                    o1.getProfile().getLastName().compareTo(o2.getProfile().getLastName());
        }
    };

    /**
     * Uses the same ordering as statsComparator, applied directly to the PlayerProfile entries of
     * the bio list.
     */
    public Comparator<PlayerProfile> bioComparator = new Comparator<PlayerProfile>() {
        @Override
        public int compare(PlayerProfile o1, PlayerProfile o2) {
            return o1.getLastName().equals(o2.getLastName())?
                    o1.getFirstName().compareTo(o2.getFirstName()):
                    o1.getLastName().compareTo(o2.getLastName());
        }
    };

}
