/*
 * Finds the dialog's edit and cancel text views by id and stores them in its fields, then nulls
 * them on unbind.
 */
package com.tencent.nbagametime.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class CareToLimitDialog_ViewBinding implements Unbinder {
  private CareToLimitDialog target;

  @UiThread
  public CareToLimitDialog_ViewBinding(CareToLimitDialog target) {
    // This form searches the dialog window's decor view, so the views are only found if the
    // dialog's content was set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareToLimitDialog_ViewBinding(CareToLimitDialog target, View source) {
    this.target = target;

    target.mTvEdit = Utils.findOptionalViewAsType(source, R.id.tv_care_edit, "field 'mTvEdit'", TextView.class);
    target.mTvCancel = Utils.findOptionalViewAsType(source, R.id.tv_care_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareToLimitDialog target = this.target;
    // The target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEdit = null;
    target.mTvCancel = null;
  }
}
