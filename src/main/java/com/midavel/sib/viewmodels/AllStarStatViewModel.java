/*
 * Sets up a two-list statistics screen for one AllStarStat record. It supplies the header and list
 * view ids, then builds a scrollable adapter and a fixed adapter from the same record and hands
 * both to the DualRecyclerStatViewModel base.
 */
package com.midavel.sib.viewmodels;

import com.midavel.sib.R;
import com.midavel.sib.adapters.AllStarStatAdapter;
import com.midavel.sib.adapters.AllStarStatFixAdapter;
import com.midavel.sib.models.AllStarStat;

public final class AllStarStatViewModel extends DualRecyclerStatViewModel {

    @Override
    public int getHeaderId() {
        return R.id.layoutAllStarHeader;
    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_fix;
    }


    public void setAllStarStat(AllStarStat total) {
        // The view is hidden before the adapters are registered and attached with setAdapter().
        setVisible(false);
        AllStarStatAdapter adapter = new AllStarStatAdapter(total);
        AllStarStatFixAdapter adapterFix = new AllStarStatFixAdapter(total);
        addAdapter(adapter);
        addAdapter(adapterFix);
        setAdapter();
    }
}
