/*
 * Binds an AboutQMQActivity's app bar and three rule and question rows into its fields. Unbind
 * clears them and may be called only once.
 */
package com.tencent.nbagametime.component.setting.about;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.CommonAppBar;

public final class AboutQMQActivity_ViewBinding implements Unbinder {
  private AboutQMQActivity target;

  @UiThread
  public AboutQMQActivity_ViewBinding(AboutQMQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutQMQActivity_ViewBinding(AboutQMQActivity target, View source) {
    this.target = target;

    target.appbar = Utils.b(source, R.id.title_layout, "field 'appbar'", CommonAppBar.class);
    // These three rows come from plain findViewById, which returns null when the id is absent from
    // the layout, so each field may be null.
    target.mUseRule = source.findViewById(R.id.rly_use);
    target.mSecretRule = source.findViewById(R.id.rly_secret);
    target.mCommonQuestion = source.findViewById(R.id.rly_qa);
  }

  @Override
  public void unbind() {
    AboutQMQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so a second unbind throws at the check above.
    this.target = null;

    target.appbar = null;
    target.mUseRule = null;
    target.mSecretRule = null;
    target.mCommonQuestion = null;
  }
}
