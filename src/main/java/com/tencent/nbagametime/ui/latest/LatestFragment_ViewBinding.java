/*
 * Binds LatestFragment's flow layout, tab strip and pager from a root view by id, failing at once
 * if a view is missing or of the wrong type. unbind clears all three fields and the target.
 */
package com.tencent.nbagametime.ui.latest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class LatestFragment_ViewBinding implements Unbinder {
  private LatestFragment target;

  public LatestFragment_ViewBinding(LatestFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296640, "field 'mFlowLayout'", FlowLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_latest_tabcontainer, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_latest_fragmentcontainer, "field 'mViewPager'", NoFlingViewPager.class);
  }

  @Override
  public void unbind() {
    LatestFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the pager lets onEventNoScroll's null check detect that the view is gone.
    target.mFlowLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
