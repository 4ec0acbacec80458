/*
 * Drives a team career stat table split into a fixed recycler and a scrollable recycler, both
 * provided by ScrollableViewModel. onBind sets up an average/total toggle. Its callbacks flip
 * isAvgDataShown, relabel the header row, push the mode to the scrollable adapter and, once a
 * fragment is registered, ask that fragment to track state. setSeasonResults builds both adapters
 * from one list and needs onBind to have run, because the header labels are read through the
 * cached context.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.TeamCareerStatAdapter;
import com.midavel.sib.adapters.TeamCareerStatFixAdapter;
import com.midavel.sib.components.SIBComponentFragment;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;
import com.midavel.sib.views.NbaToggle;

import java.util.List;

public final class TeamCareerStatViewModel extends ScrollableViewModel implements NbaToggleViewModel.ToggleListener
{

    public LinearLayout statHeaderLayout;
    public TeamCareerStatAdapter adapter;
    public Context context;
    public SIBComponentFragment sibComponentFragment;
    /**
     * Average mode is the default. getDataMode reports it as "avg" and total mode as "tot".
     */
    public boolean isAvgDataShown = true;

    @Override
    public int getRecyclerScrollableId()
    {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId()
    {
        return R.id.recycler_fix;
    }

    @Override
    public void onBind(View holder)
    {
        super.onBind(holder);

        context = holder.getContext();
        statHeaderLayout = (LinearLayout) holder.findViewById(R.id.layout_stat_header);
        NbaToggle nbaToggle = (NbaToggle) holder.findViewById(R.id.toggle);
        if (nbaToggle != null)
        {
            nbaToggle.setPositiveButton(holder.getContext().getString(R.string.total_abbr));
            nbaToggle.setNegativeButton(holder.getContext().getString(R.string.average_abbr));
            // Starts the toggle off its positive side. The positive button carries the total
            // label, so this matches the default average mode.
            nbaToggle.setPositive(false);
            nbaToggle.setToggleListener(this);
        }
    }


    @Override
    public void onToggleLeft()
    {
        isAvgDataShown = true;
        updateStatHeaders();
        if (sibComponentFragment != null)
        {
            sibComponentFragment.performStateTracking();
        }
    }

    @Override
    public void onToggleRight()
    {
        isAvgDataShown = false;
        updateStatHeaders();
        if (sibComponentFragment != null)
        {
            sibComponentFragment.performStateTracking();
        }
    }

    public void registerSIBComponent(SIBComponentFragment sibComponentFragment)
    {
        this.sibComponentFragment = sibComponentFragment;
    }

    public final void updateStatHeaders()
    {
        // Labels are written to header children by index, so the header layout needs at least as
        // many children as the array has entries.
        String[] columns = getHeaderLabels();
        if (statHeaderLayout != null)
        {
            for (int i = 0; i < columns.length; i++)
            {
                TextView textView = (TextView) statHeaderLayout.getChildAt(i);
                textView.setText(columns[i]);
            }
            // The adapter is updated only when the header layout exists, because this check sits
            // inside the header null check.
            if (adapter != null)
            {
                adapter.setStatAverage(isAvgDataShown);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final String[] getHeaderLabels()
    {
        return isAvgDataShown ? context.getResources().getStringArray(R.array.team_career_stat_avg_header) : context.getResources().getStringArray(R.array.team_career_stat_total_header);
    }

    public void setSeasonResults(List<SeasonResult> seasonResults)
    {
        // The fixed and scrollable adapters share one list. Only the scrollable adapter is kept,
        // so later mode changes reach it but not the fixed one.
        adapter = new TeamCareerStatAdapter(seasonResults);
        getRecyclerFix().setAdapter(new TeamCareerStatFixAdapter(seasonResults));
        getRecyclerScrollable().setAdapter(adapter);
        updateStatHeaders();
    }

    public String getDataMode()
    {
        return isAvgDataShown ? "avg" : "tot";
    }
}
