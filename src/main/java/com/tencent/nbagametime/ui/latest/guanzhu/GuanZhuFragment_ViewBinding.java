/*
 * Finds GuanZhuFragment's four bound views in its inflated layout, casts each to its field's type
 * and stores it, then nulls the fields on unbind. Each lookup fails if the view is missing or has
 * the wrong type, naming the field in its message, so the ids here must match the fragment's
 * annotations. The fields are valid only between construction and unbind.
 */
package com.tencent.nbagametime.ui.latest.guanzhu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;

public class GuanZhuFragment_ViewBinding implements Unbinder {
  private GuanZhuFragment target;

  public GuanZhuFragment_ViewBinding(GuanZhuFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296560, "field 'mFlowLayout'", FlowLayout.class);
    target.mFocusTeamRv = Utils.findRequiredViewAsType(source, R.id.rv_latest_focus_header_teams, "field 'mFocusTeamRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    GuanZhuFragment target = this.target;
    // Once unbind has run, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mFocusTeamRv = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
