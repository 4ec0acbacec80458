/*
 * Binds the three views CVideoFragment marks with @BindView by looking each up by id in the given
 * root view, and clears them on unbind. The lookups are required, so a missing view or a view of
 * the wrong type fails while the binding is being constructed. unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class CVideoFragment_ViewBinding implements Unbinder {
  private CVideoFragment target;

  public CVideoFragment_ViewBinding(CVideoFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.fl_collection, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.swipe_collection, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    CVideoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target before clearing the fields makes any repeat call hit the check above.
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
