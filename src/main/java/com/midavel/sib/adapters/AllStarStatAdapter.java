/*
 * Feeds an all-star player's per-team rows, taken from getPlayerTeams, into the shared StatAdapter
 * base and names the layouts it inflates. Footer and item rows share one value layout, and
 * dividers use the scrollable variant.
 */
package com.midavel.sib.adapters;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.midavel.sib.R;
import com.midavel.sib.models.AllStarStat;

public final class AllStarStatAdapter extends StatAdapter {

    // ***************************** Constructor ****************************
    public AllStarStatAdapter(@NonNull final AllStarStat allStarStat) {
        super(allStarStat.getPlayerTeams());
    }
    // ************************* Adapter Methods ****************************

    @LayoutRes
    @Override
    public int getFooterLayout() {
        return R.layout.sib_adapter_allstar_stat_val;
    }

    @LayoutRes
    @Override
    public int getItemLayout() {
        return R.layout.sib_adapter_allstar_stat_val;
    }

    @LayoutRes
    @Override
    public int getDividerLayout() {
        return R.layout.sib_layout_divider_scrollable;
    }

}
