/*
 * Finds the activity's app bar, tab indicator and pager by id and assigns them to its fields, then
 * sets those fields back to null in unbind. findRequiredViewAsType fails when an id is missing or
 * the view has another class, and the quoted field name goes into the error message.
 */
package com.tencent.nbagametime.component.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.CommonAppBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // The decor view is used as the root, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // Each of these ids must exist in the layout installed by setContentView.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'appBar'", CommonAppBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.msg_viewpager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    // Once these are null, reading the activity's lateinit properties from Kotlin throws again.
    target.appBar = null;
    target.mTabLayout = null;
    target.viewPager2 = null;
  }
}
