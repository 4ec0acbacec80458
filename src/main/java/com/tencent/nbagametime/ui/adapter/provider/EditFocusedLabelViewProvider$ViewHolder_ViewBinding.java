/*
 * Attaches the divider and label fields of an EditFocusedLabelViewProvider.ViewHolder to views
 * found by id, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class EditFocusedLabelViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private EditFocusedLabelViewProvider.ViewHolder target;

  public EditFocusedLabelViewProvider$ViewHolder_ViewBinding(EditFocusedLabelViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The divider field is a plain View, so it is looked up without a type check.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_focus_part, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    EditFocusedLabelViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
    target.label = null;
  }
}
