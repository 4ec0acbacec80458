/*
 * Fills the section header holder's divider and label from the given root, and clears them on
 * unbind. topDivider uses a required lookup, so a layout without that id throws during
 * construction. label is optional and stays null if its id is missing. A second unbind throws
 * because target is cleared first.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class TeamGroupHeaderBinder$ViewHolder_ViewBinding implements Unbinder {
  private TeamGroupHeaderBinder.ViewHolder target;

  @UiThread
  public TeamGroupHeaderBinder$ViewHolder_ViewBinding(TeamGroupHeaderBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.label = Utils.findOptionalViewAsType(source, R.id.tv_edit_my_focus_part, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamGroupHeaderBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
    target.label = null;
  }
}
