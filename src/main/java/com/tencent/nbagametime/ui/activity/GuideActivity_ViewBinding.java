/*
 * Binds five views of the guide screen into GuideActivity fields by resource id and releases them
 * on unbind. The constructor runs on the UI thread, and the source view must contain every id. A
 * missing view, or one of the wrong type, makes the lookup throw, with the quoted field name in
 * its message.
 */
package com.tencent.nbagametime.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CircleIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_guide, "field 'mIndicator'", CircleIndicator.class);
    target.mGuidePager = Utils.findRequiredViewAsType(source, R.id.viewpager_guide, "field 'mGuidePager'", ViewPager.class);
    target.mClickIn = Utils.findRequiredViewAsType(source, R.id.tv_click_in, "field 'mClickIn'", TextView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_guide_top, "field 'mTvTop'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_guide_bottom, "field 'mTvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Only the first call to unbind works. The target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mGuidePager = null;
    target.mClickIn = null;
    target.mTvTop = null;
    target.mTvBottom = null;
  }
}
