/*
 * Fills the activity's five @BindView fields with views looked up by id in the source, and sets
 * them back to null on unbind.
 */
package com.tencent.nbagametime.ui.me.collection;

import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  public CollectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is both required and typed. A missing id or a view of the wrong class makes
    // findRequiredViewAsType fail, and the quoted field name appears in the message.
    target.mBackBtn = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", TextView.class);
    target.mShareBtn = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareBtn'", ImageView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTabPager = finder.findRequiredViewAsType(source, R.id.pager_tab, "field 'mTabPager'", ViewPager.class);
  }

  /**
   * Unbinding works only once: target is set to null at the end, so a second call throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mShareBtn = null;
    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mTabPager = null;

    this.target = null;
  }
}
