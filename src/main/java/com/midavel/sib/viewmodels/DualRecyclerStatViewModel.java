package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.adapters.StatFixAdapter;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A stats table of two lists under one header: the fixed column takes the added StatFixAdapter,
 * the scrollable columns the other adapter, whatever order they were added in.
 */
public abstract class DualRecyclerStatViewModel extends ScrollableViewModel {

    public View header;
    public final List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();

    public abstract int getHeaderId();

    @CallSuper
    @Override
    public void onBind(View view) {
        super.onBind(view);
        header = view.findViewById(getHeaderId());
    }

    @CallSuper
    @Override
    public void onUnBind() {
        super.onUnBind();
        header = null;
    }

    public void addAdapter(RecyclerView.Adapter<?> adapter) {
        adapters.add(adapter);
    }

    /**
     * Hands the added adapters to their lists, forgets them and shows the table.
     */
    public void setAdapter() {
        for (RecyclerView.Adapter<?> adapter : adapters) {
            if (adapter instanceof StatFixAdapter) {
                fixedRecyclerView.setAdapter(adapter);
            } else {
                scrollableRecyclerView.setAdapter(adapter);
            }
        }
        adapters.clear();
        setVisible(true);
    }

    public void setVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (header != null) {
            header.setVisibility(visibility);
        }
        if (fixedRecyclerView != null && scrollableRecyclerView != null) {
            setStatsVisibility(visibility);
        }
    }
}
