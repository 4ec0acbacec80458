/*
 * Connects DataMoreFragment's four view fields to views found in a given root and clears them on
 * unbind.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class DataMoreFragment_ViewBinding implements Unbinder {
  private DataMoreFragment target;

  public DataMoreFragment_ViewBinding(DataMoreFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the view is missing or of the
    // wrong type, so a layout change is caught at bind time and not at first use.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // This view keeps the plain View type, so no cast check is made for it.
    target.promptLayout = Utils.findRequiredView(source, com.tencent.nbagametime.R.id.player_prompt_layout, "field 'promptLayout'");
  }

  @Override
  public void unbind() {
    DataMoreFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the destroyed view tree; the fragment must
    // not touch these views after this point.
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.promptLayout = null;
  }
}
