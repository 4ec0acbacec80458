/*
 * Butter Knife binding that fills MyMsgFragment's list, flow layout and swipe layout from the root
 * view and sets them to null on unbind.
 */
package com.tencent.nbagametime.ui.more.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Assigns the three annotated fields of MyMsgFragment. The ids come from com.jalmetec.function.R,
 * which must define them.
 */
public class MyMsgFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private MyMsgFragment target;

    public MyMsgFragment_ViewBinding(MyMsgFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type.
        target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvMsg'", RecyclerView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        MyMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMsg = null;
        target.mFlowLayout = null;
        target.mSwipeToLoadLayout = null;
    }
}
