/*
 * Binds InfoFragment's flow layout, list and swipe layout from the given view, and clears those
 * fields on unbind. The constructor fails if any of the three ids is absent or has the wrong type.
 */
package com.tencent.nbagametime.ui.latest.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released views.
    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
