/*
 * Butter Knife binder for LatestFragment that fills the state layout, tab strip and pager fields,
 * then clears them once in unbind.
 */
package com.tencent.nbagametime.component.subpage.news;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.tencent.nbagametime.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LatestFragment_ViewBinding implements Unbinder {
  private LatestFragment target;

  public LatestFragment_ViewBinding(LatestFragment target, View source) {
    this.target = target;

    // All three ids come from the app's own R here, unlike the message screen's binder.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", ContentStateLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_latest_tabcontainer, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_latest_fragmentcontainer, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LatestFragment target = this.target;
    // Because the next line clears the target, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
