/*
 * Finds the three required views by id in the inflated layout and assigns them to the fragment's
 * fields, then nulls them again when the bindings are released.
 */
package com.tencent.nbagametime.ui.more.teamdetail.msgtab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class TDFragment_msg_ViewBinding implements Unbinder {
  private TDFragment_msg target;

  public TDFragment_msg_ViewBinding(TDFragment_msg target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when a view is absent or of another type, naming
    // the field in its message.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.fl_td_msg, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.sw_td_msg_swipe_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    // Bindings can be released only once, and a second call throws.
    TDFragment_msg target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields lets the views be collected while the fragment itself stays alive.
    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
