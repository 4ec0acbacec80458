/*
 * Looks up a segment fragment's flow layout, swipe layout and list in its inflated view and stores
 * them in the fragment's fields, then clears them again on unbind. The constructor does the
 * binding and unbind undoes it, so the fields are usable only between the two calls.
 */
package com.tencent.nbagametime.ui.data.teamtab.segment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;

public class TSegmentFragment_ViewBinding implements Unbinder {
  private TSegmentFragment target;

  public TSegmentFragment_ViewBinding(TSegmentFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296560, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'mSwipeLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TSegmentFragment target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mSwipeLoadLayout = null;
    target.mRecyclerView = null;
  }
}
