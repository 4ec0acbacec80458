/*
 * Finds the left, middle and right survey text views inside a row view and assigns them to a
 * MDAheadDataSurveyViewProvider.ViewHolder, which the holder's constructor triggers through
 * ButterKnife.bind. unbind nulls the three fields so the holder no longer keeps the views. It may
 * run only once: the target is cleared first, so a second call throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDAheadDataSurveyViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDAheadDataSurveyViewProvider.ViewHolder target;

  public MDAheadDataSurveyViewProvider$ViewHolder_ViewBinding(MDAheadDataSurveyViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The field names passed in are used in the error message if a lookup fails.
    target.mSurverLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_surver_left, "field 'mSurverLeft'", TextView.class);
    target.mSurverMid = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_surver_mid, "field 'mSurverMid'", TextView.class);
    target.mSurverRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_surver_right, "field 'mSurverRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MDAheadDataSurveyViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.mSurverLeft = null;
    target.mSurverMid = null;
    target.mSurverRight = null;
  }
}
