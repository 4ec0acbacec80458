/*
 * Binds a VMLatestFragment's content-state layout, MagicIndicator tab strip and ViewPager2 into
 * its fields from the fragment's view. Unbind nulls them again and may run only once. Unlike the
 * activity bindings, there is no one-argument constructor, so the caller must pass the root view.
 */
package com.tencent.nbagametime.component.subpage.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.live800lib.R;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class VMLatestFragment_ViewBinding implements Unbinder {
  private VMLatestFragment target;

  @UiThread
  public VMLatestFragment_ViewBinding(VMLatestFragment target, View source) {
    this.target = target;

    // flow_layout resolves through com.midavel.live800lib.R; the tab and pager ids come from this
    // app's R class.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", ContentStateLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.tablayout_latest_tabcontainer, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.vp_latest_fragmentcontainer, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    VMLatestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated call throw at the check above.
    this.target = null;

    target.mFlowLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
