/*
 * Connects TDFragment_video's three layout views to its fields and clears them on unbind. The
 * constructor fails if any of the three required ids is missing from the source view. The fragment
 * checks mRecyclerView for null before use because unbind clears it.
 */
package com.tencent.nbagametime.ui.more.teamdetail.videotab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class TDFragment_video_ViewBinding implements Unbinder {
    private TDFragment_video target;

    public TDFragment_video_ViewBinding(TDFragment_video target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
        // This id comes from com.jalmetec.function.R, imported above, while the other two ids come
        // from the app's own R.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        TDFragment_video target = this.target;
        // A second unbind is refused, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }
}
