/*
 * Fills the refresh layout, recycler and flow layout fields of a MatchTabBaseDataFragment from the
 * given root view, and clears them again on unbind. Every lookup is required, so a missing id or a
 * view of the wrong class throws while the binder is being constructed.
 */
package com.tencent.nbagametime.ui.match;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

public class MatchTabBaseDataFragment_ViewBinding implements Unbinder {
  private MatchTabBaseDataFragment target;

  public MatchTabBaseDataFragment_ViewBinding(MatchTabBaseDataFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", TwoLevelSmoothRefreshLayout.class);
    // The recycler is found under swipe_target, an id that does not match the field name, so
    // renaming that id in the layout breaks this lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.data_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    MatchTabBaseDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFlowLayout = null;
  }
}
