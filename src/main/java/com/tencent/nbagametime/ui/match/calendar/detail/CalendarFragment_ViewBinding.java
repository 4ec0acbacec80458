/*
 * Looks up the single flow layout view by id in the given root and stores it in CalendarFragment's
 * field, throwing if the id is missing or the view is not a FlowLayout. unbind nulls that field
 * and throws if the binding was already cleared.
 */
package com.tencent.nbagametime.ui.match.calendar.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.calender_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
  }
}
