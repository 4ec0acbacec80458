/*
 * Looks up `DataActivity`'s back button and title from a source view and assigns them to its
 * fields. `unbind` clears those fields.
 */
package com.tencent.nbagametime.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class DataActivity_ViewBinding implements Unbinder {
  private DataActivity target;

  public DataActivity_ViewBinding(DataActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a `TextView`. The quoted field
    // name is used in that error message.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    // Only one unbind is allowed per binding. A second call throws because the target was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTitle = null;
  }
}
