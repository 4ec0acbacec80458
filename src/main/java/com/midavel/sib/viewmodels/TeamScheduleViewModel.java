/*
 * Shows a team's season schedule as a fixed column and a scrollable column, held in two recyclers
 * from the base class. onBind must run before setTeamSchedule. setTeamSchedule writes the year
 * header, builds both adapters from the same schedule and listener, and scrolls both lists to the
 * next game.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.TextView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.TeamScheduleAdapter;
import com.midavel.sib.adapters.TeamScheduleFixAdapter;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;

public final class TeamScheduleViewModel extends ScrollableViewModel {

    public TextView headerText;
    public OnGameSelectedListener gameSelectedListener;

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_fix;
    }

    @Override
    public void onBind(View v) {
        super.onBind(v);
        // The header view is looked up here, and setTeamSchedule writes into it.
        headerText = v.findViewById(R.id.tvHeader);
    }

    public void setOnGameSelectedListener(OnGameSelectedListener listener){
        gameSelectedListener = listener;
    }

    /**
     * Set the listener first, because the adapters receive it when they are built and a listener
     * set later does not reach them.
     */
    public void setTeamSchedule(TeamSchedule schedule){
        // The season's display year fills the year_team_schedule format string.
        headerText.setText(String.format(headerText.getResources().getString(R.string.year_team_schedule), schedule.getSeason().getScheduleYearDisplay()));
        TeamScheduleAdapter scheduleAdapter = new TeamScheduleAdapter(schedule, gameSelectedListener);
        TeamScheduleFixAdapter adapterScheduleFix = new TeamScheduleFixAdapter(schedule, gameSelectedListener);
        getRecyclerScrollable().setAdapter(scheduleAdapter);
        // Both recyclers scroll to the index the scrollable adapter gives, which keeps the fixed
        // and scrollable rows aligned.
        getRecyclerScrollable().scrollToPosition(scheduleAdapter.getNextGameIndex());
        getRecyclerFix().setAdapter(adapterScheduleFix);
        getRecyclerFix().scrollToPosition(scheduleAdapter.getNextGameIndex());
    }
}
