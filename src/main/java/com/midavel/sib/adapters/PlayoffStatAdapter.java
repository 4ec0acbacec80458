/*
 * Specializes StatAdapter for playoff stats. The player's team rows come from PlayoffStat and the
 * career average and total from PlayoffCareerStat. Item and footer share the playoff value layout,
 * and the divider uses the scrollable variant.
 */
package com.midavel.sib.adapters;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayoffCareerStat;
import com.midavel.sib.models.PlayoffStat;

public final class PlayoffStatAdapter extends StatAdapter {

    public PlayoffStatAdapter(PlayoffStat regularStat, PlayoffCareerStat regularCareerStat) {
        super(regularStat.getPlayerTeams(), regularCareerStat.getStatAverage(), regularCareerStat.getStatTotal());
    }

    @Override
    public int getItemLayout() {
        return R.layout.sib_adapter_playoff_stat_val;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.sib_adapter_playoff_stat_val;
    }

    @Override
    public int getDividerLayout() {
        return R.layout.sib_layout_divider_scrollable;
    }
}
