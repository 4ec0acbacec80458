/*
 * ButterKnife binder for CInfoFragment: the constructor looks up the three annotated views in the
 * inflated layout and assigns them to the fragment, and unbind clears them. flow_layout and
 * swipe_target resolve through com.jalmetec.function.R, while swipe_collection uses the app's own
 * R.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class CInfoFragment_ViewBinding implements Unbinder {
  private CInfoFragment target;

  public CInfoFragment_ViewBinding(CInfoFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.swipe_collection, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    CInfoFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
