/*
 * Feeds a player's regular-season per-team rows into StatAdapter and names its layouts, with
 * footer and items sharing one value layout. The second constructor also passes the career average
 * and total, which the one-argument form leaves out.
 */
package com.midavel.sib.adapters;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.midavel.sib.R;
import com.midavel.sib.models.RegularSeasonCareerStat;
import com.midavel.sib.models.RegularSeasonStat;

public final class CareerStatAdapter extends StatAdapter {
    // ***************************** Constructor ****************************

    public CareerStatAdapter(@NonNull final RegularSeasonStat regularSeasonStat) {
        super(regularSeasonStat.getPlayerTeams());
    }

    public CareerStatAdapter(@NonNull final RegularSeasonStat regularSeasonStat, @NonNull final RegularSeasonCareerStat careerStat) {
        // The base receives the rows first, then the career average, then the career total.
        super(regularSeasonStat.getPlayerTeams(), careerStat.getStatAverage(), careerStat.getStatTotal());
    }

    // ************************ Adapter Overridden methods ************************

    @LayoutRes
    @Override
    public int getFooterLayout() {
        return R.layout.sib_adapter_career_stat_value;
    }

    @LayoutRes
    @Override
    public int getItemLayout() {
        return R.layout.sib_adapter_career_stat_value;
    }

    @LayoutRes
    @Override
    public int getDividerLayout() {
        return R.layout.sib_layout_divider_scrollable;
    }

}
