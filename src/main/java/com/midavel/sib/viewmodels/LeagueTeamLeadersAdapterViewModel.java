/*
 * Fills a container of stat views with one row of league leader values.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;

public final class LeagueTeamLeadersAdapterViewModel {

    /**
     * Sets the data for the items in the league team leaders list.
     */


    public void setData(final ViewGroup league_leader_stats_container, final Object[] values) {
        // For each child view: children at or past values.length are hidden; children within range
        // are shown with their value only if they are FontTextViews, and any other child is left
        // as it is. Example: four children and values {12, 3.456} show "12" and 3.456 rounded by
        // Utilities.round to one decimal place, and hide the last two children.
        for (int i = 0; i < league_leader_stats_container.getChildCount(); i++) {
            if (i >= values.length) {
                league_leader_stats_container.getChildAt(i).setVisibility(View.GONE);
            } else {
                if (league_leader_stats_container.getChildAt(i) instanceof FontTextView) {
                    final FontTextView statTextView = (FontTextView) league_leader_stats_container.getChildAt(i);
                    statTextView.setVisibility(View.VISIBLE);
                    statTextView.setText(String.valueOf(Utilities.isDouble(values[i]) ? Utilities.round((double) values[i], 1) : values[i]));
                }
            }
        }
    }
}
