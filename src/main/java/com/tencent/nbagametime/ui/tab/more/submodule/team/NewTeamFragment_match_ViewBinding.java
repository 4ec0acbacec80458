/*
 * Binds the fragment's seven @BindView fields after the base binding runs. Each view is looked up
 * by id and type through findRequiredViewAsType, which fails at bind time if a required view is
 * absent or of another type. unbind runs the base unbind and then sets those seven fields to null.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class NewTeamFragment_match_ViewBinding<T extends NewTeamFragment_match> extends BaseFragment_ViewBinding<T> {
  public NewTeamFragment_match_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The quoted field name is only used in the error message when the lookup fails.
    target.mViewFlipperFlipper = finder.findRequiredViewAsType(source, R.id.vf_calendar_flipper, "field 'mViewFlipperFlipper'", ViewFlipper.class);
    target.mBtToday = finder.findRequiredViewAsType(source, R.id.bt_today, "field 'mBtToday'", Button.class);
    target.mTextViewCurrentMonth = finder.findRequiredViewAsType(source, R.id.tv_calendar_currentmonth, "field 'mTextViewCurrentMonth'", TextView.class);
    target.mImageViewPrevMonth = finder.findRequiredViewAsType(source, R.id.img_calendar_prevmonth, "field 'mImageViewPrevMonth'", ImageView.class);
    target.mImagenNextMonth = finder.findRequiredViewAsType(source, R.id.img_calendar_nextmonth, "field 'mImagenNextMonth'", ImageView.class);
    target.mProgressViewView = finder.findRequiredViewAsType(source, R.id.pv_calendar_view, "field 'mProgressViewView'", ProgressView.class);
    target.mCalendarTextPrompt = finder.findRequiredViewAsType(source, R.id.tv_calendar_prompt, "field 'mCalendarTextPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local reference is kept before super.unbind, so the fields can still be cleared whatever
    // the base does with its own target.
    T target = this.target;

    super.unbind();

    target.mViewFlipperFlipper = null;
    target.mBtToday = null;
    target.mTextViewCurrentMonth = null;
    target.mImageViewPrevMonth = null;
    target.mImagenNextMonth = null;
    target.mProgressViewView = null;
    target.mCalendarTextPrompt = null;
  }
}
