/*
 * Sets up the two-list regular-season career statistics screen. It supplies the header and list
 * view ids and creates a scrollable and a fixed adapter from season totals, plus career totals
 * when they are given. The one-argument overload passes null careers, which selects the
 * totals-only adapter constructors.
 */
package com.midavel.sib.viewmodels;

import com.midavel.sib.R;
import com.midavel.sib.adapters.CareerStatAdapter;
import com.midavel.sib.adapters.CareerStatFixAdapter;
import com.midavel.sib.models.RegularSeasonCareerStat;
import com.midavel.sib.models.RegularSeasonStat;

public final class CareerStatViewModel extends DualRecyclerStatViewModel {

    @Override
    public int getHeaderId() {
        return R.id.layoutCareerStatHeader;
    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_fix;
    }

    public void setCareerStats(RegularSeasonStat totals) {
        setCareerStats(totals, null);
    }

    public void setCareerStats(RegularSeasonStat totals, RegularSeasonCareerStat careers) {
        CareerStatAdapter adapter;
        CareerStatFixAdapter adapterFix;

        // The null check picks the adapter constructors, so each pair of adapters is always built
        // from the same data.
        if (careers == null) {
            adapter = new CareerStatAdapter(totals);
            adapterFix = new CareerStatFixAdapter(totals);
        } else {
            adapter = new CareerStatAdapter(totals, careers);
            adapterFix = new CareerStatFixAdapter(totals, careers);
        }
        // The fixed adapter is registered before the scrollable one, the reverse of the order in
        // AllStarStatViewModel.
        addAdapter(adapterFix);
        addAdapter(adapter);

        setAdapter();
    }
}
