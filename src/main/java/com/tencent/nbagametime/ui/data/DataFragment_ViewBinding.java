/*
 * Binds DataFragment's SlidingTabLayout and DataViewPager from its inflated view and releases them
 * on unbind.
 */
package com.tencent.nbagametime.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.DataViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with the matching types, or findRequiredViewAsType throws an
    // IllegalStateException naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_data_tabcontainer, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_data_fragmentcontainer, "field 'mViewPager'", DataViewPager.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
