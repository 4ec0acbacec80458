/*
 * Finds the ten text views of a five-game row, five per side (result, two scores, time and
 * matchup), and assigns them to a MDAheadFiveDataViewProvider.ViewHolder. unbind nulls all ten so
 * the holder stops holding the views. Each lookup fails when its id is absent or is not a
 * TextView. unbind may run only once: the target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDAheadFiveDataViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDAheadFiveDataViewProvider.ViewHolder target;

  public MDAheadFiveDataViewProvider$ViewHolder_ViewBinding(MDAheadFiveDataViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mFiveLeftWin = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_left_win, "field 'mFiveLeftWin'", TextView.class);
    target.mFiveLeftScoreFirst = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_left_score_first, "field 'mFiveLeftScoreFirst'", TextView.class);
    // The second-score ids are the ones the holder's annotations use, so the two lists must stay
    // in step.
    target.mFiveLeftScoreSecond = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_left_score_second, "field 'mFiveLeftScoreSecond'", TextView.class);
    target.mFiveLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_left_time, "field 'mFiveLeftTime'", TextView.class);
    target.mFiveLeftVs = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_left_vs, "field 'mFiveLeftVs'", TextView.class);
    target.mFiveRightWin = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_right_win, "field 'mFiveRightWin'", TextView.class);
    target.mFiveRightScoreFirst = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_right_score_first, "field 'mFiveRightScoreFirst'", TextView.class);
    target.mFiveRightScoreSecond = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_right_score_second, "field 'mFiveRightScoreSecond'", TextView.class);
    target.mFiveRightTime = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_right_time, "field 'mFiveRightTime'", TextView.class);
    target.mFiveRightVs = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_right_vs, "field 'mFiveRightVs'", TextView.class);
  }

  @Override
  public void unbind() {
    MDAheadFiveDataViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call throw instead of silently running
    // again.
    this.target = null;

    target.mFiveLeftWin = null;
    target.mFiveLeftScoreFirst = null;
    target.mFiveLeftScoreSecond = null;
    target.mFiveLeftTime = null;
    target.mFiveLeftVs = null;
    target.mFiveRightWin = null;
    target.mFiveRightScoreFirst = null;
    target.mFiveRightScoreSecond = null;
    target.mFiveRightTime = null;
    target.mFiveRightVs = null;
  }
}
