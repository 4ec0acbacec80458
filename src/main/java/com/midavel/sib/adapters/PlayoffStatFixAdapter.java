/*
 * Specializes StatFixAdapter for the fixed playoff columns. It uses the player's team rows and the
 * career average, a two-column item layout, a two-column fixed footer and the plain divider.
 */
package com.midavel.sib.adapters;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayoffCareerStat;
import com.midavel.sib.models.PlayoffStat;

public final class PlayoffStatFixAdapter extends StatFixAdapter {

    /**
     * Passes only the career average to StatFixAdapter; unlike PlayoffStatAdapter, no total goes
     * to the fixed column.
     */
    public PlayoffStatFixAdapter(PlayoffStat regularStat, PlayoffCareerStat regularCareerStat) {
        super(regularStat.getPlayerTeams(), regularCareerStat.getStatAverage());
    }

    @Override
    public int getItemLayoutFix() {
        return R.layout.sib_adapter_playoff_stat_header_two_col_val;
    }

    @Override
    public int getFooterLayoutFix() {
        return R.layout.sib_layout_fix_footer_two_col;
    }

    @Override
    public int getDividerLayoutFix() {
        return R.layout.sib_layout_divider;
    }
}
