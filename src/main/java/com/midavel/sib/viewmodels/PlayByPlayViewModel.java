/*
 * Binds a tab strip of game periods to a list that shows the play-by-play events of the selected
 * period. The first setGamePlayByPlay call stores the game and builds the tabs. Later calls either
 * append a newly reached period, adding a tab only for overtime, or swap in refreshed logs whose
 * period string matches a stored one. They then re-run onTabSelected to redraw the list. onBind
 * must run before setGamePlayByPlay because tab creation uses context and tabLayout, and the
 * listener setters must run before the first tab selection because the adapter captures them when
 * it is created.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayByPlayQuarterAdapter;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayByPlayViewModel extends AbsViewModel implements TabLayout.OnTabSelectedListener {
    public RecyclerView recyclerView;
    public TabLayout tabLayout;
    public FontTextView headerTitle;
    public Context context;
    public TabLayout.Tab selectedTab;
    /**
     * -1 means no tab has been chosen yet, so addTabs preselects the tab of the current period
     * instead.
     */
    public int selectedTabPosition = -1;
    public GamePlayByPlayServiceModel gamePlayByPlay;
    public PlayByPlayQuarterAdapter quarterAdapter;
    public OnPlayerSelectedListener playerListener;
    public OnTeamSelectedListener teamListener;

    @Override
    public void onBind(View view) {
        context = view.getContext();
        headerTitle = view.findViewById(R.id.tvHeader);
        tabLayout = view.findViewById(R.id.quarter_tabs);
        recyclerView = view.findViewById(R.id.rv_quarter_playbyplay);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Scrollable mode lets overtime tabs beyond the fourth scroll off screen, since each tab
        // is a quarter of the screen wide.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tab selection drives the list contents; onUnBind removes this registration.
        tabLayout.addOnTabSelectedListener(this);
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener playerListener){
        this.playerListener = playerListener;
    }


    public void setOnTeamSelectedListener(OnTeamSelectedListener teamListener){
        this.teamListener = teamListener;
    }

    @Override
    public void onUnBind() {
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
        tabLayout = null;
        recyclerView = null;
        // selectedTabPosition is kept, so after a rebind addTabs preselects the same tab index
        // again.
        selectedTab = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        // On the first selection gamePlayByPlay must already be set, because this branch uses it
        // without the null check the else branch has.
        if(quarterAdapter==null){
            quarterAdapter = new PlayByPlayQuarterAdapter(gamePlayByPlay.getHomeTeam(),gamePlayByPlay.getAwayTeam(),playerListener,teamListener);
            // There are always at least four tabs but only as many logs as periods received, so a
            // tab with no log shows nothing. For example, in period 2 there are 2 logs, and the Q4
            // tab at position 3 gets no events.
            if(tab.getPosition()<gamePlayByPlay.getPlayByPlays().size()){
                quarterAdapter.setEvents(gamePlayByPlay.getPlayByPlays().get(tab.getPosition()).getEvents());
            }
        }else{
            if(gamePlayByPlay!=null){
                // The list is cleared first so a tab without a log shows empty rather than the
                // previous tab's events.
                quarterAdapter.clear();
                if(tab.getPosition()<gamePlayByPlay.getPlayByPlays().size()){
                    quarterAdapter.setEvents(gamePlayByPlay.getPlayByPlays().get(tab.getPosition()).getEvents());
                }
                quarterAdapter.notifyDataSetChanged();
            }
        }
        recyclerView.setAdapter(quarterAdapter);
        selectedTab = tab;
        // The position is remembered for addTabs and getSelectedTabIndex.
        selectedTabPosition = selectedTab.getPosition();
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(PlayByPlayViewModel.this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setGamePlayByPlay(GamePlayByPlayServiceModel gamePlayByPlay) {
        // First call: store the game and build the tabs, with no merge.
        if(this.gamePlayByPlay==null){
            this.gamePlayByPlay = gamePlayByPlay;
            addTabs();
            return;
        }
        // An update without any logs changes nothing.
        if(gamePlayByPlay.getPlayByPlays().size()==0) return;
        // The period comes from the boxscore as a string; Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        int numPeriods = Integer.valueOf(gamePlayByPlay.getBoxscore().getPeriod());
        // Only the update's first log is appended when fewer periods are stored than the current
        // period. A tab is added only past four. For example, with 4 logs stored and period 5, the
        // log is appended and addTab(5, true) adds the first overtime tab, selected.
        if(this.gamePlayByPlay.getPlayByPlays().size() < numPeriods){
            this.gamePlayByPlay.getPlayByPlays().add(gamePlayByPlay.getPlayByPlays().get(0));
            if(numPeriods>4){
                addTab(numPeriods,true);
            }
        }else{
            // Replace stored periods with the updated logs of the same period
            for(int newLogIndex=0;newLogIndex<gamePlayByPlay.getPlayByPlays().size();newLogIndex++){
                String newPeriod = gamePlayByPlay.getPlayByPlays().get(newLogIndex).getPeriod();
                for(int oldLogIndex=0;oldLogIndex<this.gamePlayByPlay.getPlayByPlays().size();oldLogIndex++){
                    String oldPeriod = this.gamePlayByPlay.getPlayByPlays().get(oldLogIndex).getPeriod();
                    if(newPeriod.equals(oldPeriod)){
                        this.gamePlayByPlay.getPlayByPlays().set(oldLogIndex,gamePlayByPlay.getPlayByPlays().get(newLogIndex));
                    }
                }
            }
            // Re-selecting the current tab reloads its events from the merged data.
            if(selectedTab!=null) {
                onTabSelected(selectedTab);
            }
        }
    }

    public final void addTabs(){
        int numPeriods = Integer.valueOf(gamePlayByPlay.getBoxscore().getPeriod());
        // Always show at least the four regular quarters
        int numPeriodsInGame = numPeriods>4?numPeriods:4;
        // A remembered position wins; otherwise the current period's tab is selected. For example,
        // period 2 gives four tabs with index 1 (Q2) selected, and period 6 gives six tabs with
        // index 5 selected.
        for(int i=0;i<numPeriodsInGame;i++){
            boolean isSelected = false;
            if (selectedTabPosition >= 0) {
                isSelected = i == selectedTabPosition;
            }else{
                if(i==numPeriods-1){
                    isSelected = true;
                }
            }
            // Tab positions passed to addTab are 1-based.
            addTab(i+1,isSelected);
        }
    }

    public int getSelectedTabIndex() {
        return selectedTabPosition;
    }

    public void setSelectedTabIndex(final int position ) {
        this.selectedTabPosition = position;
        // The tab is looked up only when the runnable fires 100 ms later on the calling thread's
        // looper, so a missing tab or an unbound view is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tabLayout!=null && tabLayout.getTabAt(position)!=null) {
                    tabLayout.getTabAt(position).select();
                }
            }
        }, 100);
    }

    public final void addTab(int position, boolean isSelected) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);

        int width = metrics.widthPixels;
        // Each tab is a quarter of the screen width, for example 1080 px gives 270 px tabs, so
        // four tabs span the screen.
        width = width / 4;
        FontTextView tabItemView = (FontTextView) LayoutInflater.from(context).inflate(R.layout.sib_layout_tab_item, null);
        LinearLayout.LayoutParams tabLayoutParams =
                new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        tabItemView.setLayoutParams(tabLayoutParams);
        // Positions 1 to 4 use the quarter label with the number, and higher ones use the overtime
        // label with position minus 4; for example, 6 formats the overtime string with "2".
        String period = position <= 4 ? String.format(context.getString(R.string.quarter_abbr), String.valueOf(position))
                : String.format(context.getString(R.string.overtime_abbr), String.valueOf(position-4));
        final TabLayout.Tab tab = tabLayout.newTab();
        // Passing isSelected to addTab selects the tab at once, which calls onTabSelected; the
        // delayed select below runs once more 100 ms later.
        tabLayout.addTab(tab.setCustomView(tabItemView).setText(period), isSelected);
        if (isSelected) {
            if (tabLayout != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tab.select();
                    }
                }, 100);
            }
        }
    }

    public void onPause() {
        // With the game cleared, the next setGamePlayByPlay is handled as a first call and runs
        // addTabs again.
        gamePlayByPlay = null;
    }

    public void hideHeaderTitle(boolean isHidden){
        // The header is only touched once onBind has found it.
        if(headerTitle!=null){
            headerTitle.setVisibility(isHidden?View.GONE:View.VISIBLE);
        }
    }
}
