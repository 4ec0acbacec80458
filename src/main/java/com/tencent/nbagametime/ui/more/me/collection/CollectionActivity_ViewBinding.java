/*
 * Binds CollectionActivity's back button, title, tab strip and pager by id from the given root
 * view. The lookups are required, so they fail during construction if a view is missing or of the
 * wrong type. unbind nulls those four fields and drops the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBackBtn'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTabPager = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'mTabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target before clearing the fields marks this binding as used.
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mTabPager = null;
  }
}
