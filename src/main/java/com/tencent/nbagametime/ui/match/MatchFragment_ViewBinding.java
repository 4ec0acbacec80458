/*
 * Connects a MatchFragment to its layout. The constructor finds the tab layout and the pager by
 * resource id in the given root view, casts them, and writes them straight into the fragment's
 * fields. unbind nulls both fields again and throws if it is called a second time.
 */
package com.tencent.nbagametime.ui.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_match_tabcontainer, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_match_fragmentcontainer, "field 'mViewPager'", NoFlingViewPager.class);
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
