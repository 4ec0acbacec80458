/*
 * Binds the fragment's flow layout, swipe layout and list from an inflated view by id and clears
 * them again in unbind. Binding fails if any view is missing or has the wrong type.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class LICommentFragment_ViewBinding implements Unbinder {
    private LICommentFragment target;


    /**
     * Looks each view up under the given source view, passing the field name for the error message
     * if the view is absent.
     */
    public LICommentFragment_ViewBinding(LICommentFragment target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'",
                FlowLayout.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load, "field 'mSwipeLayout'",
                SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        LICommentFragment target = this.target;
        // unbind works once; a second call throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mSwipeLayout = null;
        target.mRecyclerView = null;
    }
}
