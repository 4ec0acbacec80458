/*
 * Binding for DaPianFragment: the constructor looks up five views in the source view and assigns
 * them to the fragment's fields, and unbind clears them again. findRequiredViewAsType fails at
 * bind time if a view is missing or has another type, and its message names the field. unbind
 * works once; a second call finds target null and throws IllegalStateException.
 */
package com.tencent.nbagametime.component.subpage.video.dapian;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.base.R;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public final class DaPianFragment_ViewBinding implements Unbinder {
    private DaPianFragment target;

    /**
     * The swipe ids come from com.midavel.base.R and the flow ids from the app's R, so the import and
     * the qualified names decide which id is looked up.
     */
    public DaPianFragment_ViewBinding(DaPianFragment target, View source) {
        this.target = target;

        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeVideo = Utils.findRequiredViewAsType(source, R.id.swipe_video, "field 'mSwipeVideo'", SwipeToLoadLayout.class);
        target.mDpFlow = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.dpFlow, "field 'mDpFlow'", DaPianFlow.class);
        target.mPopFlow = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.pop_flow, "field 'mPopFlow'", ContentStateLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.flowLayout, "field 'mFlowLayout'", ContentStateLayout.class);
    }

    @Override
    public void unbind() {
        DaPianFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind call fails on the check above.
        this.target = null;

        target.mSwipeTarget = null;
        target.mSwipeVideo = null;
        target.mDpFlow = null;
        target.mPopFlow = null;
        target.mFlowLayout = null;
    }
}
