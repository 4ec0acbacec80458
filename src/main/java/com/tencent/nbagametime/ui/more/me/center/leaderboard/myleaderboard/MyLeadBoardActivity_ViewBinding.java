/*
 * Binds MyLeadBoardActivity's annotated view fields in the ButterKnife style: the constructor
 * looks up each id in the given root view and assigns it, and unbind sets the same fields back to
 * null. Utils.findRequiredViewAsType fails with an exception naming the field when an id is
 * missing or has another view type, so the layout must contain all fourteen views with matching
 * types. This field list has to stay in step with the @BindView declarations in the activity.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MyLeadBoardActivity_ViewBinding implements Unbinder {
  private MyLeadBoardActivity target;

  /**
   * The target is kept so unbind can clear it later; source is the root view that every id is
   * looked up in.
   */
  public MyLeadBoardActivity_ViewBinding(MyLeadBoardActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLeadbordRv = Utils.findRequiredViewAsType(source, R.id.my_leaderbord_rv, "field 'mLeadbordRv'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.myActiveMonth = Utils.findRequiredViewAsType(source, R.id.my_active_month_num_tv, "field 'myActiveMonth'", TextView.class);
    target.myActiveSeason = Utils.findRequiredViewAsType(source, R.id.my_active_season_tv, "field 'myActiveSeason'", TextView.class);
    target.mWatchMonth = Utils.findRequiredViewAsType(source, R.id.popularity_this_month_num_tv, "field 'mWatchMonth'", TextView.class);
    target.mWatchSeason = Utils.findRequiredViewAsType(source, R.id.popularity_this_season_tv, "field 'mWatchSeason'", TextView.class);
    target.mQuizMonth = Utils.findRequiredViewAsType(source, R.id.quiz_this_month_num_tv, "field 'mQuizMonth'", TextView.class);
    target.mQuizSeason = Utils.findRequiredViewAsType(source, R.id.quiz_this_season_tv, "field 'mQuizSeason'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.leaderboard_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mActiveIndex = Utils.findRequiredViewAsType(source, R.id.active_index, "field 'mActiveIndex'", RadioButton.class);
    target.mWatchMatch = Utils.findRequiredViewAsType(source, R.id.watch_match, "field 'mWatchMatch'", RadioButton.class);
    target.mQuiz = Utils.findRequiredViewAsType(source, R.id.quiz, "field 'mQuiz'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MyLeadBoardActivity target = this.target;
    // Because the target reference is cleared first, a second unbind fails loudly instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields in the
    // activity throws NullPointerException.
    target.mBack = null;
    target.mTitle = null;
    target.mLeadbordRv = null;
    target.mFlowLayout = null;
    target.myActiveMonth = null;
    target.myActiveSeason = null;
    target.mWatchMonth = null;
    target.mWatchSeason = null;
    target.mQuizMonth = null;
    target.mQuizSeason = null;
    target.mRadioGroup = null;
    target.mActiveIndex = null;
    target.mWatchMatch = null;
    target.mQuiz = null;
  }
}
