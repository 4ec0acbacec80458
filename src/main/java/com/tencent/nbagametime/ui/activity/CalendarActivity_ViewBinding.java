/*
 * Assigns the activity's today button on construction and clears it in unbind; the target is then
 * dropped, so a second unbind throws.
 */
package com.tencent.nbagametime.ui.activity;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  protected T target;

  public CalendarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required and typed, so a missing bt_today or a non-Button view throws with the
    // quoted field name in the message.
    target.mBtToday = finder.findRequiredViewAsType(source, R.id.bt_today, "field 'mBtToday'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtToday = null;

    this.target = null;
  }
}
