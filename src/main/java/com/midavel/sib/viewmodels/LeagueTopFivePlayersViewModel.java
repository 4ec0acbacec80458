/*
 * Drives a top-five player leaders screen, where a toggle switches between daily and season
 * leaders and a tab strip picks the stat. Selecting a tab only reports the stat's API key and the
 * mode to an OnTabSelectedListener. Leader data comes back through setDailyLeaders or
 * setSeasonLeaders, which turn it into LeagueLeaderStatValue items and feed one lazily created
 * adapter. The same setters keep the list in leaders, so it survives recreation through the saved
 * Bundle. dailyMode and selectedTabIndex are shared state: the toggle callbacks reset the tab
 * index and rebuild the tabs, and rebuildTabs reads both to choose titles, tracking tags and the
 * selected tab.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.LeagueTopFivePlayerAdapter;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.LeagueDailyLeaderServiceModel;
import com.midavel.sib.models.LeagueDailyPlayerLeaderServiceModelLeader;
import com.midavel.sib.models.LeagueLeaderStatValue;
import com.midavel.sib.models.PlayerStatsServiceModel;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.NbaToggle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * League leaders top five view model
 */
public final class LeagueTopFivePlayersViewModel extends AbsViewModel implements
                                    NbaToggleViewModel.ToggleListener,
                                    TabLayout.OnTabSelectedListener {

                                        

    /**
     * UI reference
     */
    public RecyclerView recyclerView;
    public NbaToggle toggle;
    public TabLayout tabLayout;
    /**
     * Taken from the bound view. loadStatKeys, rebuildTabs and both leader setters use it for
     * resources and strings.
     */
    public Context context;
    /**
     * data source model
     */
    public LeagueTopFivePlayerAdapter adapter;
    /**
     * The player and team listeners reach the adapter only when the adapter is constructed, so
     * they need to be set before the first leader data arrives or before onBind restores leaders.
     */
    public OnPlayerSelectedListener playerSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;
    public OnTabSelectedListener tabSelectedListener;
    public TrackerObservable tracker;

    /**
     * rotation temporary storage
     */
    public ArrayList<LeagueLeaderStatValue> leaders;


        public void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // onBind uses the restored list to rebuild the adapter straight away.
            leaders = savedInstanceState.getParcelableArrayList("key_leaders");
            dailyMode = savedInstanceState.getBoolean("key_toggle_index");
            selectedTabIndex = savedInstanceState.getInt("key_tab_index");
        }
        }

        public void onStart() {
        if (tracker != null) {
            // Reports the mode the screen opens in: daily or season.
            tracker.performStateTracking(dailyMode?"daily":"season");
        }
        }

        public void onResume() {
            // Tabs are rebuilt on each resume for the current mode and the saved tab index.
            rebuildTabs();
        }

    @Override
    public void onBind(View view) {
        context = view.getContext();
        loadStatKeys();
        this.recyclerView = view.findViewById(R.id.rv_league_leaders);
        this.toggle = view.findViewById(R.id.nba_toggle);
        this.tabLayout = view.findViewById(R.id.tab_league_leaders);
        tabLayout.addOnTabSelectedListener(this);
        toggle.setToggleListener(this);
        toggle.setPositive(false);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // prevent null data for recycler viewer
        if (this.leaders != null) {
            this.adapter = new LeagueTopFivePlayerAdapter(this.leaders,
                    this.teamSelectedListener,
                    this.playerSelectedListener);
            recyclerView.setAdapter(adapter);
        }
        toggle.setPositive(!dailyMode);
    }

    @Override
            public void onToggleLeft() {

        // don't perform processing if already in daily mode
            if (dailyMode) {
                return;
            }

            if (!dailyMode) {
                // Resets to the first tab. rebuildTabs then adds that tab as selected, and
                // TabLayout's selection calls onTabSelected, which reports the first stat of the
                // new mode.
                selectedTabIndex = 0;
                dailyMode = true;
                rebuildTabs();
            }

            if (tracker != null) {
                tracker.performStateTracking("daily");
            }
        }

        /**
         * right side is seasonal
         */
        @Override
        public void onToggleRight() {

        // don't perform processing if already in season mode
            if (!dailyMode) {
                return;
            }

            if (dailyMode) {
                // Same reset as the daily switch, with the season tab set.
                selectedTabIndex = 0;
                dailyMode = false;
                rebuildTabs();
            }

            if (tracker != null) {
                tracker.performStateTracking("season");
            }
        }

        public void onSaveInstanceState(Bundle outState) {
            // These keys match the ones onCreate reads.
            outState.putBoolean("key_toggle_index", dailyMode);
        outState.putParcelableArrayList("key_leaders", leaders);
            outState.putInt("key_tab_index", selectedTabIndex);
    }

    @Override
    public void onUnBind() {
        // Removes the tab listener and drops view references; context, adapter and leaders are
        // kept.
        if (this.tabLayout != null) {
            this.tabLayout.removeOnTabSelectedListener(this);
            this.tabLayout = null;
        }
        this.recyclerView = null;
        this.toggle = null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // A tab without text is skipped, because its text is the key into the stat maps.
        if (tab == null || tab.getText() == null) {
            return;
        }
        // save selected tab index
        selectedTabIndex = tab.getPosition();

        // get the stat name
        final String statName = dailyMode ? dailyStatKeys.get(tab.getText().toString()) :
                seasonStatKeys.get(tab.getText().toString());

        if(tabSelectedListener != null) {
            tabSelectedListener.onStatSelected(statName, dailyMode);
        }

        if (tracker != null) {
            // The tag arrays are indexed by tab position, with negatives clamped to 0. Example:
            // position 2 in season mode sends the season tag at index 2.
            tracker.performActionTracking(dailyMode?"daily":"season", dailyMode?TrackerObservable.LEAGUE_PLAYER_LEADERS_DAILY_TAGS[selectedTabIndex>0?selectedTabIndex:0]:
                    TrackerObservable.LEAGUE_PLAYER_LEADERS_SEASON_TAGS[selectedTabIndex>0?selectedTabIndex:0]);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // no op
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no op
    }

    /**
     * Construct the daily leader list based on returned daily leader data
     * @param statName - tab title
     * @param dailyLeaders - server returned result
     */
    public void setDailyLeaders(String statName, LeagueDailyLeaderServiceModel dailyLeaders) {
        ArrayList<LeagueLeaderStatValue> list = new ArrayList<>();

        // statName is compared against localized resource strings. Any other name leaves the list
        // empty, so the adapter shows no rows. Unlike season lists, daily lists are not capped.
        if (statName.equals(context.getString(R.string.points))) {
            list = createDailyLeaderValues(dailyLeaders.getPointLeaders());
        } else if (statName.equals(context.getString(R.string.rebounds))) {
            list = createDailyLeaderValues(dailyLeaders.getReboundLeaders());
        } else if (statName.equals(context.getString(R.string.assists))) {
            list = createDailyLeaderValues(dailyLeaders.getAssistLeaders());
        } else if (statName.equals(context.getString(R.string.blocks))) {
            list = createDailyLeaderValues(dailyLeaders.getBlockLeaders());
        } else if (statName.equals(context.getString(R.string.steals))) {
            list = createDailyLeaderValues(dailyLeaders.getStealLeaders());
        }

        // The adapter is created once, on the first data, and later calls hand it the new list.
        if (this.adapter == null) {
            this.adapter = new LeagueTopFivePlayerAdapter(list,
                    this.teamSelectedListener,
                    this.playerSelectedListener);
            recyclerView.setAdapter(this.adapter);


        } else {
            this.adapter.setTopFivePlayers(list);
        }

        // Kept so onSaveInstanceState can save it and a recreated screen shows the same rows.
        this.leaders = list;
    }

    /**
     *
     * @param statName - current tab title
     * @param leaders - already processed leader list
     */
    public void setSeasonLeaders(String statName, ArrayList<PlayerStatsServiceModel> leaders) {
        // Capped to the configured maximum inside createSeasonLeaderValues, then stored before it
        // reaches the adapter.
        ArrayList<LeagueLeaderStatValue> list = createSeasonLeaderValues(statName, leaders);
        this.leaders = list;

        if (this.adapter == null) {
            this.adapter = new LeagueTopFivePlayerAdapter(list,
                    this.teamSelectedListener,
                    this.playerSelectedListener);
            recyclerView.setAdapter(this.adapter);


        } else {
            this.adapter.setTopFivePlayers(list);
        }

    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        this.playerSelectedListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        this.teamSelectedListener = listener;
    }

    public void setTracker(TrackerObservable tracker) {
        this.tracker = tracker;
    }

    /**
     * Starts in daily mode and is saved under key_toggle_index.
     */
    public boolean dailyMode = true;
    /**
     * -1 means no tab has been chosen yet, and rebuildTabs then selects the first tab. The toggle
     * callbacks set it to 0 and onTabSelected sets the tapped position.
     */
    public int selectedTabIndex = -1;

    /**
     * Maps each tab title to its API stat key, one map per mode, filled by loadStatKeys.
     */
    public final HashMap<String, String> seasonStatKeys = new HashMap<>();
    public final HashMap<String, String> dailyStatKeys = new HashMap<>();
    /**
     * Build daily leader data structure
     * @param dailyLeaders - server returned result
     * @return daily leader list
     */
    public final ArrayList<LeagueLeaderStatValue> createDailyLeaderValues(List<LeagueDailyPlayerLeaderServiceModelLeader> dailyLeaders){
        ArrayList<LeagueLeaderStatValue> list = new ArrayList<>();
        if (dailyLeaders.size() > 0) {
            // One item per returned leader, in the returned order. An empty list gives an empty
            // result.
            for (int i = 0; i < dailyLeaders.size(); i++) {
                LeagueDailyPlayerLeaderServiceModelLeader playerStat = dailyLeaders.get(i);
                list.add(new LeagueLeaderStatValue(playerStat));
            }
        }
        return list;
    }

    /**
     * Build season leader data structure
     * @param statName - current tab title
     * @param leaders - server returned result
     * @return Top five play data structure
     */
    public final ArrayList<LeagueLeaderStatValue> createSeasonLeaderValues(String statName,
                                                                      List<PlayerStatsServiceModel> leaders) {
        ArrayList<LeagueLeaderStatValue> list = new ArrayList<>();

        // Skip empty results
        if (leaders.size() > 0) {
            // configured maximum number of leaders
            int maxNumLeaders = SibManager.getInstance().getLeagueLeaderMaxContent();
                    // never read past the end of the returned list
                    maxNumLeaders = Math.min(leaders.size(), maxNumLeaders);

                    // Stops at the smaller of the configured maximum and the list size. Example: a
                    // maximum of 5 with 3 returned leaders gives 3 items.
                    for (int i = 0; i < maxNumLeaders; i++) {
                        list.add(new LeagueLeaderStatValue(context, statName, leaders.get(i)));
                    }
        }
        return list;
    }

    /**
     * Extract the stats keys for the top five leader service api parameters
     */
    public final void loadStatKeys() {
        // Parallel arrays: title i maps to value i, so each value array must be at least as long
        // as its title array.
        String statValues[] = context.getResources().getStringArray(R.array.league_leaders_daily_tab);
        String dailyStatValues[] = context.getResources().getStringArray(R.array.leaders_daily_stats_value);

        for (int i = 0; i < statValues.length; i++) {
            dailyStatKeys.put(statValues[i], dailyStatValues[i]);
        }

        // Builds the season map in the same way from the season arrays.
        statValues = context.getResources().getStringArray(R.array.league_leaders_season_tab);
        String seasonStatValues[] = context.getResources().getStringArray(R.array.league_season_stats_value);

        for (int i = 0; i < statValues.length; i++) {
            seasonStatKeys.put(statValues[i], seasonStatValues[i]);
        }
    }

    /**
     * Build tab headers, stat name and mapping to tracking tags.
     */
    public final void rebuildTabs() {
        // Removes the old tabs first, so a mode switch replaces the set rather than adding to it.
        tabLayout.removeAllTabs();

        String statValues[] = dailyMode ? context.getResources().getStringArray(R.array.league_leaders_daily_tab) :
                context.getResources().getStringArray(R.array.league_leaders_season_tab);

        // The tag array has to have at least as many entries as there are tab titles, since both
        // are indexed by i.
        String tabTag[] = dailyMode ? TrackerObservable.LEAGUE_PLAYER_LEADERS_DAILY_TAGS :TrackerObservable.LEAGUE_PLAYER_LEADERS_SEASON_TAGS;
        for (int i = 0; i < statValues.length; i++) {
            // Example: with selectedTabIndex -1 only tab 0 is added as selected, and with 2 only
            // tab 2 is.
            boolean isSelected = (selectedTabIndex == -1 ? i == 0 : selectedTabIndex == i);
            tabLayout.addTab(tabLayout.newTab()
                            .setTag(tabTag[i])
                            .setCustomView(R.layout.sib_layout_tab_item)
                            .setText(statValues[i]),
                    isSelected);
        }
    }

    /**
     * Interface to select stat tab
     */
    public interface OnTabSelectedListener {
        /**
         * On Tab selected.
         * @param statType The stat type.
         */
        void onStatSelected(String statType, boolean isDaily);
    }

}
