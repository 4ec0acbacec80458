/*
 * Fills a tab strip and a list with the top five teams for one chosen stat, such as points per
 * game or a shooting percentage. onBind finds and sets up the views, and if stats are already held
 * it calls setLeagueTeamLeaders, which stores them and rebuilds the tabs through populateTabs.
 * Adding the selected tab fires onTabSelected, which records tabIndex, builds a ranked copy of the
 * teams with TeamStatComparator keyed by the tab's text, and swaps in a new adapter. tabIndex and
 * teamStats go through the saved-state Bundle so the chosen tab and its data survive recreation.
 * onUnBind drops the view references, so tabs can only be rebuilt while bound.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.adapters.LeagueTopFiveTeamAdapter;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.LeagueLeaderStatValue;
import com.midavel.sib.models.TeamStatsLeader;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class LeagueTopFiveTeamsViewModel extends AbsViewModel implements TabLayout.OnTabSelectedListener {
    /**
     * -1 means no tab has been chosen yet, which makes populateTabs select the first tab.
     */
    public int tabIndex = -1;
    public Context context;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public TrackerObservable tracker;
    /**
     * Source of every ranking; it is also written to and read from the saved-state Bundle under
     * "key_stats".
     */
    public TeamStatsServiceModel teamStats;
    public OnTeamSelectedListener teamSelectedListener;

    @Override
    public void onBind(@NonNull View view) {
        this.context = view.getContext();
        this.tabLayout = view.findViewById(R.id.tab_league_team_leaders);
        this.recyclerView = view.findViewById(R.id.rv_league_team_leaders);

        // The listener is registered before any tabs exist, so the tab that populateTabs adds as
        // selected fires onTabSelected and fills the list.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        this.tabLayout.addOnTabSelectedListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Stats restored in onCreate or set before binding are shown as soon as the views exist.
        if (this.teamStats != null) {
            setLeagueTeamLeaders(this.teamStats);
        }
    }

    @Override
    public void onUnBind() {
        // A null check lets onUnBind run even when onBind never ran.
        if (this.tabLayout != null) {
            this.tabLayout.removeOnTabSelectedListener(this);
        }
        this.tabLayout = null;
        this.recyclerView = null;
    }

    /**
     * Without a Bundle the fields keep their defaults: tabIndex -1 and whatever teamStats was set
     * to.
     */
    public void onCreate(@Nullable Bundle bundle) {
        if (bundle != null) {
            this.tabIndex = bundle.getInt("key_tab_index");
            this.teamStats = bundle.getParcelable("key_stats");
        }
    }

    public void onSaveInstanceState(@NonNull Bundle bundle) {
        bundle.putInt("key_tab_index", this.tabIndex);
        bundle.putParcelable("key_stats", this.teamStats);
    }

    /**
     * This needs tabLayout and context, because populateTabs uses both without checking.
     */
    public void setLeagueTeamLeaders(TeamStatsServiceModel stats) {
        this.teamStats = stats;
        this.populateTabs();
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        this.teamSelectedListener = listener;
    }

    public void setTracker(TrackerObservable tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is stored so that a saved state or a later populateTabs selects this same
        // tab again.
        this.tabIndex = tab.getPosition();
        // The tab's visible text is the stat key, so a title from the tab array shows a value only
        // if it equals one of the abbreviation strings.
        LeagueTopFiveTeamAdapter adapter =
                new LeagueTopFiveTeamAdapter(this.buildTopLeaders(tab.getText().toString()),
                        this.teamSelectedListener);

        // Passing true makes the RecyclerView drop and recycle the rows from the old adapter, not
        // reuse them.
        this.recyclerView.swapAdapter(adapter, true);

        if (this.tracker != null) {
            // The tag is the tracking name that populateTabs took from LEAGUE_TEAM_LEADERS_TAGS
            // for this position.
            this.tracker.performActionTracking((String) tab.getTag());
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this.tracker,tab);
    }

    /**
     * Sorts the teams by the stat named in val, highest first, and turns the top ones into rows.
     * With 3 teams the loop runs 3 times and gives ranks "1", "2" and "3". Per-game stats are
     * shown as plain numbers, and the three percentages go through the percent_value format. If
     * val matches no abbreviation, statValue stays null.
     */
    public final List<LeagueLeaderStatValue> buildTopLeaders(String val) {
        List<LeagueLeaderStatValue> list = new ArrayList<>();

        // Sorting a new ArrayList leaves the order of the list held by teamStats unchanged.
        List<TeamStatsLeader> stats = new ArrayList<>(this.teamStats.getTeams());
        Collections.sort(stats, new TeamStatComparator(val));

        // The count is capped at five but drops to the list size when fewer teams exist, so get(i)
        // stays in range.
        int temp = 5;
        if (stats.size() < temp) {
            temp = stats.size();
        }

        for (int i = 0; i < temp; ++i) {
            TeamStatsLeader leaders = stats.get(i);
            String statValue = null;

            if (val.equals(this.context.getString(R.string.point_per_game_abbr))) {
                statValue = String.valueOf(leaders.getStatAverage().getPointsPg());
            } else if (val.equals(this.context.getString(R.string.reb_per_game_abbr))) {
                statValue = String.valueOf(leaders.getStatAverage().getRebsPg());
            } else if (val.equals(this.context.getString(R.string.assist_per_game_abbr))) {
                statValue = String.valueOf(leaders.getStatAverage().getAssistPg());
            } else if (val.equals(this.context.getString(R.string.block_per_game_abbr))) {
                statValue = String.valueOf(leaders.getStatAverage().getBlocksPg());
            } else if (val.equals(this.context.getString(R.string.steal_per_game_abbr))) {
                statValue = String.valueOf(leaders.getStatAverage().getStealsPg());
            } else if (val.equals(this.context.getString(R.string.three_point_percent_abbr))) {
                statValue = String.format(this.context.getString(R.string.percent_value),
                        String.valueOf(leaders.getStatAverage().getTppct()));
            } else if (val.equals(this.context.getString(R.string.field_goal_percent_abbr))) {
                statValue = String.format(this.context.getString(R.string.percent_value),
                        String.valueOf(leaders.getStatAverage().getFgpct()));
            } else if (val.equals(this.context.getString(R.string.free_throw_percent_abbr))) {
                statValue = String.format(this.context.getString(R.string.percent_value),
                        String.valueOf(leaders.getStatAverage().getFtpct()));
            }

            // Ranks are one-based, so i + 1 is passed as text.
            LeagueLeaderStatValue stat = new LeagueLeaderStatValue(this.context,
                    String.valueOf(i + 1), statValue, leaders);
            list.add(stat);
        }
        return list;
    }

    public final void populateTabs() {
        // Existing tabs are cleared first so that repeated calls do not stack duplicate tabs.
        this.tabLayout.removeAllTabs();

        String[] tabTitles = this.context.getResources().getStringArray(R.array.league_leaders_season_tab);

        // The tag array is read at the same index as the titles, so it needs at least as many
        // entries as the title array.
        for (int i = 0; i < tabTitles.length; ++i) {
            boolean selected;
            // With tabIndex -1 only tab 0 is selected; with a stored tabIndex of 2, only tab 2 is.
            if (this.tabIndex == -1) {
                selected = i == 0;
            } else {
                selected = this.tabIndex == i;
            }

            this.tabLayout.addTab(this.tabLayout.newTab()
                    .setCustomView(R.layout.sib_layout_tab_item)
                    .setTag(TrackerObservable.LEAGUE_TEAM_LEADERS_TAGS[i])
                    .setText(tabTitles[i]), selected);
        }
    }

    // Orders teams by the selected stat, highest first.
    public class TeamStatComparator implements Comparator<TeamStatsLeader> {
        /**
         * The stat key, which is the text of the selected tab.
         */
        @NonNull
        public String value;
        /**
         * The compare method overwrites these with the two values it last compared.
         */
        public double statOne;
        public double statTwo;

        public TeamStatComparator(@NonNull String value) {
            this.value = value;
        }

        @Override
        public int compare(TeamStatsLeader teamOne, TeamStatsLeader teamTwo) {
            if (value.equals(context.getString(R.string.assist_per_game_abbr))) {
                this.statOne = teamOne.getStatAverage().getAssistPg();
                this.statTwo = teamTwo.getStatAverage().getAssistPg();
            } else if (value.equals(context.getString(R.string.reb_per_game_abbr))) {
                this.statOne = teamOne.getStatAverage().getRebsPg();
                this.statTwo = teamTwo.getStatAverage().getRebsPg();
            } else if (value.equals(context.getString(R.string.point_per_game_abbr))) {
                this.statOne = teamOne.getStatAverage().getPointsPg();
                this.statTwo = teamTwo.getStatAverage().getPointsPg();
            } else if (value.equals(context.getString(R.string.steal_per_game_abbr))) {
                this.statOne = teamOne.getStatAverage().getStealsPg();
                this.statTwo = teamTwo.getStatAverage().getStealsPg();
            } else if (value.equals(context.getString(R.string.block_per_game_abbr))) {
                this.statOne = teamOne.getStatAverage().getBlocksPg();
                this.statTwo = teamTwo.getStatAverage().getBlocksPg();
            } else if (value.equals(context.getString(R.string.three_point_percent_abbr))) {
                this.statOne = teamOne.getStatAverage().getTppct();
                this.statTwo = teamTwo.getStatAverage().getTppct();
            } else if (value.equals(context.getString(R.string.field_goal_percent_abbr))) {
                this.statOne = teamOne.getStatAverage().getFgpct();
                this.statTwo = teamTwo.getStatAverage().getFgpct();
            } else if (value.equals(context.getString(R.string.free_throw_percent_abbr))) {
                this.statOne = teamOne.getStatAverage().getFtpct();
                this.statTwo = teamTwo.getStatAverage().getFtpct();
            }

            // The arguments are swapped to sort in descending order: teamOne at 25.1 and teamTwo
            // at 22.4 gives Double.compare(22.4, 25.1) < 0, so teamOne comes first.
            return Double.compare(this.statTwo, this.statOne);
        }
    }
}
