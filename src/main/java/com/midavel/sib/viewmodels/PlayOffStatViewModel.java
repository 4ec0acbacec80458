/*
 * Hands the base dual-list view model the ids of its scrollable list, fixed list and header, and
 * fills both lists from one set of playoff stats plus career totals.
 */
package com.midavel.sib.viewmodels;

import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayoffStatAdapter;
import com.midavel.sib.adapters.PlayoffStatFixAdapter;
import com.midavel.sib.models.PlayoffCareerStat;
import com.midavel.sib.models.PlayoffStat;

public final class PlayOffStatViewModel extends DualRecyclerStatViewModel {

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_fix;
    }

    @Override
    public int getHeaderId() {
        return R.id.layoutPlayoffHeader;
    }

    public void setPlayoffStat(final PlayoffStat playoffStatList, final PlayoffCareerStat careerStat) {
        PlayoffStatAdapter playoffStatAdapter = new PlayoffStatAdapter(playoffStatList,careerStat);
        PlayoffStatFixAdapter playoffStatDataFixAdapter = new PlayoffStatFixAdapter(playoffStatList,careerStat);
        // Both adapters are built from the same stat and career objects and are registered before
        // setAdapter is called.
        addAdapter(playoffStatAdapter);
        addAdapter(playoffStatDataFixAdapter);
        setAdapter();
    }
}
