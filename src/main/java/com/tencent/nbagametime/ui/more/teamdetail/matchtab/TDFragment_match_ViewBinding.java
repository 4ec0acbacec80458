/*
 * Binds the seven view fields of TDFragment_match: each id is looked up in the source view and
 * cast to the field's type. unbind clears those fields and the stored target.
 */
package com.tencent.nbagametime.ui.more.teamdetail.matchtab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class TDFragment_match_ViewBinding implements Unbinder {
  private TDFragment_match target;

  public TDFragment_match_ViewBinding(TDFragment_match target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws, naming the field, when the id is missing or the view
    // has another type.
    target.mViewFlipperFlipper = Utils.findRequiredViewAsType(source, R.id.vf_calendar_flipper, "field 'mViewFlipperFlipper'", ViewFlipper.class);
    target.mBtToday = Utils.findRequiredViewAsType(source, R.id.bt_today, "field 'mBtToday'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTextViewCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_currentmonth, "field 'mTextViewCurrentMonth'", TextView.class);
    target.mImageViewPrevMonth = Utils.findRequiredViewAsType(source, R.id.img_calendar_prevmonth, "field 'mImageViewPrevMonth'", ImageView.class);
    target.mImagenNextMonth = Utils.findRequiredViewAsType(source, R.id.img_calendar_nextmonth, "field 'mImagenNextMonth'", ImageView.class);
    target.mCalendarTextPrompt = Utils.findRequiredViewAsType(source, R.id.tv_calendar_prompt, "field 'mCalendarTextPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    TDFragment_match target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipperFlipper = null;
    target.mBtToday = null;
    target.mFlowLayout = null;
    target.mTextViewCurrentMonth = null;
    target.mImageViewPrevMonth = null;
    target.mImagenNextMonth = null;
    target.mCalendarTextPrompt = null;
  }
}
