/*
 * ButterKnife-style binding for AttentionZiXunFragment. The constructor looks up the flow layout,
 * recycler view and swipe layout by id and assigns them to the fragment's fields; a view that is
 * missing or of the wrong type fails through findRequiredViewAsType. unbind clears the same three
 * fields.
 */
package com.tencent.nbagametime.ui.latest.guanzhu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class AttentionZiXunFragment_ViewBinding implements Unbinder {
    private AttentionZiXunFragment target;

    public AttentionZiXunFragment_ViewBinding(AttentionZiXunFragment target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_toload_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        AttentionZiXunFragment target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }
}
