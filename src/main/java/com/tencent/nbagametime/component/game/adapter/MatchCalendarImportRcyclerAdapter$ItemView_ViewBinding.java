/*
 * Binds the date and content TextViews of an ItemView row using ButterKnife's
 * findRequiredViewAsType, which fails at bind time if a view is missing, and nulls both fields on
 * unbind.
 */
package com.tencent.nbagametime.component.game.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MatchCalendarImportRcyclerAdapter$ItemView_ViewBinding implements Unbinder {
  private MatchCalendarImportRcyclerAdapter.ItemView target;

  @UiThread
  public MatchCalendarImportRcyclerAdapter$ItemView_ViewBinding(
      MatchCalendarImportRcyclerAdapter.ItemView target) {
    // ItemView is itself a View, so the row serves as its own search root.
    this(target, target);
  }

  @UiThread
  public MatchCalendarImportRcyclerAdapter$ItemView_ViewBinding(
      MatchCalendarImportRcyclerAdapter.ItemView target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.tv_calendar_import_date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_calendar_import_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCalendarImportRcyclerAdapter.ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.content = null;
  }
}
