/*
 * ButterKnife binding that the MyQuizHoler constructor triggers through ButterKnife.bind. It
 * assigns the seven row TextViews from the inflated item view, and unbind nulls them again. Every
 * id is required and must be a TextView, otherwise binding fails with a message naming the field.
 */
package com.tencent.nbagametime.ui.more.me.center.quiz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MyQuizAdapter$MyQuizHoler_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null after unbind.
   */
  private MyQuizAdapter.MyQuizHoler target;

  public MyQuizAdapter$MyQuizHoler_ViewBinding(MyQuizAdapter.MyQuizHoler target, View source) {
    this.target = target;

    target.mQuizStatus = Utils.findRequiredViewAsType(source, R.id.quiz_status, "field 'mQuizStatus'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mLeftTeam = Utils.findRequiredViewAsType(source, R.id.team_left, "field 'mLeftTeam'", TextView.class);
    target.mRightTeam = Utils.findRequiredViewAsType(source, R.id.team_right, "field 'mRightTeam'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    target.mMatchTeam = Utils.findRequiredViewAsType(source, R.id.match_team, "field 'mMatchTeam'", TextView.class);
    target.mGuessStatus = Utils.findRequiredViewAsType(source, R.id.guess_status, "field 'mGuessStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQuizAdapter.MyQuizHoler target = this.target;
    // Only one unbind is allowed per binding, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuizStatus = null;
    target.mStatus = null;
    target.mLeftTeam = null;
    target.mRightTeam = null;
    target.mMatchTime = null;
    target.mMatchTeam = null;
    target.mGuessStatus = null;
  }
}
