/*
 * Connects the three view fields of TDataMoreFragment to views in an inflated layout, and clears
 * them again on unbind. The constructor looks each one up by id and type and throws if a view is
 * missing or of another type. unbind nulls the fields and may be called only once.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class TDataMoreFragment_ViewBinding implements Unbinder {
    private TDataMoreFragment target;

    public TDataMoreFragment_ViewBinding(TDataMoreFragment target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TDataMoreFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
    }
}
