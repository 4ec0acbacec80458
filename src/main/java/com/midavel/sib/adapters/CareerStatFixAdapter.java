/*
 * Fixed-column side of the career stat table: it hands the regular-season per-team rows to
 * StatFixAdapter and supplies a two-column footer, two-column header-value items and the plain
 * divider.
 */
package com.midavel.sib.adapters;

import androidx.annotation.NonNull;

import com.midavel.sib.R;
import com.midavel.sib.models.RegularSeasonCareerStat;
import com.midavel.sib.models.RegularSeasonStat;

public final class CareerStatFixAdapter extends StatFixAdapter {

    // ********************************* Constructor *********************************

    public CareerStatFixAdapter(@NonNull final RegularSeasonStat regularSeasonStat) {
        super(regularSeasonStat.getPlayerTeams());
    }

    public CareerStatFixAdapter(@NonNull final RegularSeasonStat regularSeasonStat, @NonNull final RegularSeasonCareerStat careerStat) {
        // Only the career average reaches the fixed column here; the career total is not passed
        // on.
        super(regularSeasonStat.getPlayerTeams(), careerStat.getStatAverage());
    }

    // ************************ Adapter override methods ***************************

    @Override
    public int getFooterLayoutFix() {
        return R.layout.sib_layout_fix_footer_two_col;
    }

    @Override
    public int getItemLayoutFix() {
        return R.layout.sib_adapter_career_stat_header_two_col_val;
    }

    @Override
    public int getDividerLayoutFix() {
        return R.layout.sib_layout_divider;
    }
}
