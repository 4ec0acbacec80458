/*
 * Runs the league team leaders table, which has a fixed team column and a horizontally scrollable
 * stat area, and switches it between an average view and a total view. onCreate restores the stats
 * model and the mode, and onBind fills the stat index maps, creates both adapters and registers
 * for toggle callbacks. onResume and each toggle callback send the adapters the mode and then call
 * scrollToStatField. That method maps the selected stat name to a column index, animates the
 * scroll, sorts the teams and repaints the headers. The gauge and selectedIndex fields carry state
 * across these steps.
 */
package com.midavel.sib.viewmodels;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.LeagueTeamLeadersAdapter;
import com.midavel.sib.adapters.LeagueTeamLeadersFixAdapter;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.views.FontTextView;

import java.util.HashMap;
import java.util.Map;

public final class LeagueTeamLeadersViewModel extends LeagueLeadersViewModel implements NbaToggleViewModel.ToggleListener {

    /**
     * True means the average view and false the total view. It picks the index map, the header
     * string array and the sort method, and it is saved under key_toggle.
     */
    public boolean gauge = true;
    /**
     * Header child index drawn in the selected colour. scrollToStatField sets it from the current
     * mode's map before refreshStatHeaders reads it.
     */
    public int selectedIndex = 0;
    /**
     * Positions taken from the header layout in onBind and passed to the scroll-target lookup;
     * null until onBind runs.
     */
    public int[] fieldPositions;
    public LinearLayout headerLayout;
    public LeagueTeamLeadersAdapter leadersAdapter;
    public LeagueTeamLeadersFixAdapter fixAdapter;
    public TrackerObservable tracker;
    public HorizontalScrollView horizontalScrollView;
    public TeamStatsServiceModel teamStats;
    /**
     * Column index for each stat name in the average layout. The total map uses the same names
     * with different indexes: Steals is 10 here and 13 there.
     */
    public Map<String, Integer> avgStatIndexes = new HashMap<>();
    public Map<String, Integer> totalStatIndexes = new HashMap<>();
    /**
     * Key into both index maps and argument to the team sort, so it has to be one of the names put
     * in initStatIndexes.
     */
    public String selectedStatField = "Points";


    @Override
    public int getReyclerFixId() {
        return R.id.rv_team_leaders_fix;
    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.rv_team_leaders_scrollable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Saved stats and mode are read back only when a saved state exists; otherwise the
        // defaults stand, which are no stats and the average view.
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            teamStats = savedInstanceState.getParcelable("key_teamstats");
            gauge = savedInstanceState.getBoolean("key_toggle");
        }
    }

    @Override
    public void onBind(View view) {

        super.onBind(view);
        // The maps have to be filled before any toggle callback, because scrollToStatField reads
        // them.
        initStatIndexes();
        headerLayout = view.findViewById(R.id.layoutTeamLeaderHeader);
        leadersAdapter = new LeagueTeamLeadersAdapter();
        getRecyclerScrollable().setAdapter(leadersAdapter);

        fixAdapter = new LeagueTeamLeadersFixAdapter();
        getRecyclerFix().setAdapter(fixAdapter);

        // Stats that were set or restored before the view existed are pushed into the new adapters
        // here.
        if (teamStats != null) {
            setLeagueTeamLeaders(teamStats);
        }

        horizontalScrollView = view.findViewById(R.id.horizontal_view);
        fieldPositions = setFieldPositionMap(headerLayout);
        getSpinnerFormContainer().setToggleListener(this);
        // Registers this class for toggle callbacks and sets the toggle to the inverse of gauge.
        getSpinnerFormContainer().setToggle(!gauge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the current mode through its toggle callback, so the adapters, scroll position,
        // sort order and headers all match gauge after a resume.
        if (gauge) {
            onToggleLeft();
        } else {
            onToggleRight();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Stored under the same keys that onCreate reads back.
        outState.putParcelable("key_teamstats", teamStats);
        outState.putBoolean("key_toggle", gauge);
        saveFormSelection();
    }

    /**
     * Stores the team stats and passes them to both adapters.
     */
    public boolean setLeagueTeamLeaders(TeamStatsServiceModel teamStats) {
        // Stored even when the adapters do not exist yet, so onBind can apply it and
        // onSaveInstanceState can save it. The method always returns true.
        this.teamStats = teamStats;
        if (fixAdapter != null) {
            fixAdapter.setLeagueTeamLeaders(teamStats);
        }
        if (leadersAdapter != null) {
            leadersAdapter.setLeagueTeamLeaders(teamStats);
        }

        return true;
    }


    public void onPause() {
        saveFormSelection();
    }

    /**
     * Passes the team selection listener to the fixed column adapter.
     *
     * @param listener
     */
    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        if (fixAdapter != null) {
            fixAdapter.setOnTeamSelectedListener(listener);
        }
    }

    public void setTracker(TrackerObservable tracker) {
        this.tracker = tracker;
    }

    /**
     * @return gauge / dial position ( true = Average , false = Total )
     */
    public boolean getGauge() {
        return gauge;
    }

    public void setSelectedStatField(String field) {
        selectedStatField = field;
    }


    /**
     * Initialize the stats index.
     */
    public final void initStatIndexes() {
        avgStatIndexes.put("Points", 0);
        avgStatIndexes.put("Rebounds", 1);
        avgStatIndexes.put("Assists", 2);
        avgStatIndexes.put("3-Points", 5);
        avgStatIndexes.put("Free-Throw", 6);
        avgStatIndexes.put("Field-Goal", 4);
        avgStatIndexes.put("Blocks", 11);
        avgStatIndexes.put("Steals", 10);
        avgStatIndexes.put("Fouls", 12);
        avgStatIndexes.put("Turnovers", 9);

        totalStatIndexes.put("Points", 0);
        totalStatIndexes.put("Rebounds", 1);
        totalStatIndexes.put("Assists", 2);
        totalStatIndexes.put("3-Points", 6);
        totalStatIndexes.put("Free-Throw", 8);
        totalStatIndexes.put("Field-Goal", 4);
        totalStatIndexes.put("Blocks", 14);
        totalStatIndexes.put("Steals", 13);
        totalStatIndexes.put("Fouls", 15);
        totalStatIndexes.put("Turnovers", 12);
    }

    /**
     * Refresh stat headers.
     */
    public final void refreshStatHeaders() {

        String[] headerStatValues;
        if (gauge){
            headerStatValues = headerLayout.getResources().
                    getStringArray(R.array.league_team_leader_avg);
        }else{
            headerStatValues = headerLayout.getResources().
                    getStringArray(R.array.league_team_leader_total);
        }

        // Any header child at or past the end of the label array is hidden. With n labels,
        // children n and up are hidden, and each earlier FontTextView gets its label and colour
        // and is made visible again.
        for(int index = 0; index < headerLayout.getChildCount(); index++) {
            if (index >= headerStatValues.length) {
                headerLayout.getChildAt(index).setVisibility(View.GONE);
                continue;
            }

            if (headerLayout.getChildAt(index) instanceof FontTextView){
                FontTextView fontTextView = (FontTextView) headerLayout.getChildAt(index);
                int normal =  headerLayout.getResources().getColor(R.color.nba_white);
                int selected =  headerLayout.getResources().getColor(R.color.league_player_leaders_btn_background);
                // Only the child whose index equals selectedIndex is highlighted; Blocks in the
                // average view gives 11.
                if (index == selectedIndex) {
                    fontTextView.setTextColor(selected);
                }
                else {
                    fontTextView.setTextColor(normal);
                }

                fontTextView.setVisibility(View.VISIBLE);
                fontTextView.setText(headerStatValues[index]);
            }
        }
    }

    /**
     * Scroll to selected stat.
     */
    public void scrollToStatField() {
        // The Integer from the map is unboxed, so the stat name must be in the current map.
        // Example: Steals in the total view gives 13, and header child 13 is highlighted.
        selectedIndex = gauge?avgStatIndexes.get(selectedStatField):totalStatIndexes.get(selectedStatField);
        //perform horizontal scroll
        if (horizontalScrollView != null) {
            int source = horizontalScrollView.getScrollX();
            Map<String, Integer> statMap = gauge ? avgStatIndexes : totalStatIndexes;
            int target = LeagueTeamLeadersViewModel.this.getHorizontalPositionOf(selectedStatField, statMap, fieldPositions);
            // Animates the scroll view's scrollX property from its current offset to the target
            // over 1000 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(horizontalScrollView, "scrollX",
                    source, target).setDuration(1000);
            objectAnimator.start();
        }
        if (teamStats != null) {
            // The sort uses the same mode as the index lookup, so the row order follows the
            // highlighted column.
            if (gauge) {
                teamStats.sortTeamByAvgStats(selectedStatField);
            }
            else {
                teamStats.sortTeamByTotalStats(selectedStatField);
            }
        }
        //refresh stats view
        refreshStatHeaders();
    }

    //Toggle callback left
    @Override
    public void onToggleLeft() {
        // Tracking fires only on an actual mode change. The refresh below runs every time, which
        // is what lets onResume reuse this callback.
        if (!gauge) {
            gauge = true;
            if (tracker != null) {
                tracker.performStateTracking("avg");
            }
        }
        leadersAdapter.setIsAvg(gauge);
        // The scrollable adapter is told the mode, while the fixed column adapter is only asked to
        // redraw.
        fixAdapter.notifyDataSetChanged();
        restoreFormSelection();
        scrollToStatField();
    }

    //Toggle callback right
    @Override
    public void onToggleRight() {
        // As in onToggleLeft, only a real change sends the tot tracking event.
        if (gauge) {
            gauge = false;
            if (tracker != null) {
                tracker.performStateTracking("tot");
            }
        }
        leadersAdapter.setIsAvg(gauge);
        fixAdapter.notifyDataSetChanged();
        restoreFormSelection();
        scrollToStatField();
    }

}
