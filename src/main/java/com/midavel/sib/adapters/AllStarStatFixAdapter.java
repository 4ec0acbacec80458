/*
 * Supplies the fixed-column side of the all-star stat table: it hands the per-team rows from
 * getPlayerTeams to StatFixAdapter and returns a two-column footer, a two-column header-value item
 * layout and the plain divider.
 */
package com.midavel.sib.adapters;

import androidx.annotation.NonNull;

import com.midavel.sib.R;
import com.midavel.sib.models.AllStarStat;

public class AllStarStatFixAdapter extends StatFixAdapter {

    // ********************************* Constructor *********************************
    public AllStarStatFixAdapter(@NonNull final AllStarStat allStarStat) {
        super(allStarStat.getPlayerTeams());
    }
    // ************************ Adapter override methods ***************************

    @Override
    public int getFooterLayoutFix() {
        return R.layout.sib_layout_fix_footer_two_col;
    }

    @Override
    public int getItemLayoutFix() {
        return R.layout.sib_adapter_allstar_stat_header_two_col_val;
    }

    @Override
    public int getDividerLayoutFix() {
        return R.layout.sib_layout_divider;
    }
}
