/*
 * Binds the season cell of a fixed team-career column and keeps the row's context for resource
 * lookups.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midavel.sib.R;

public final class TeamCareerStatFixAdapterViewModel
{
    public TextView seasonText;
    public Context context;

    public TeamCareerStatFixAdapterViewModel(View holder)
    {
        seasonText = holder.findViewById(R.id.tvSeason);
        context = holder.getContext();
    }

    public void setSeason(String season)
    {
        // The season is the single argument of the localized format string, so the resource
        // decides the words around it.
        seasonText.setText(String.format(context.getResources().getString(R.string.team_career_stats_season_format), season));
    }
}
