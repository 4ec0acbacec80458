/*
 * Connects MatchCalenderActivity to its layout. The constructor looks up eight views by id in the
 * given root, casts each to the class its field expects, and writes it straight into the activity,
 * so those fields must be visible to this package. unbind nulls all eight again. Every lookup is
 * required, so construction stops at the first id that is absent.
 */
package com.tencent.nbagametime.ui.match.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;

public class MatchCalenderActivity_ViewBinding implements Unbinder {
  private MatchCalenderActivity target;

  public MatchCalenderActivity_ViewBinding(MatchCalenderActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view has a
    // different class, and the quoted field text names the field in that message. A layout change
    // therefore shows up here, at bind time.
    target.mCalendarCardPager = Utils.findRequiredViewAsType(source, R.id.calendar_pager, "field 'mCalendarCardPager'", NoFlingViewPager.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.match_calender_back_btn, "field 'mBackBtn'", TextView.class);
    target.mTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_calendar_today, "field 'mTodayTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.match_calender_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mImgPreMonth = Utils.findRequiredViewAsType(source, R.id.img_calendar_prevmonth, "field 'mImgPreMonth'", ImageView.class);
    target.mImgNextMonth = Utils.findRequiredViewAsType(source, R.id.img_calendar_nextmonth, "field 'mImgNextMonth'", ImageView.class);
    target.mCurrentmonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_currentmonth, "field 'mCurrentmonth'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MatchCalenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this.target is cleared, the binder no longer holds the activity, and a later unbind
    // call throws.
    this.target = null;

    target.mCalendarCardPager = null;
    target.mBackBtn = null;
    target.mTodayTitle = null;
    target.mFlowLayout = null;
    target.mImgPreMonth = null;
    target.mImgNextMonth = null;
    target.mCurrentmonth = null;
    target.mToolbar = null;
  }
}
