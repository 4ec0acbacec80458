/*
 * Binds the six annotated TextViews of MyLeaderbordAdapter's row holder by looking each id up in
 * the row view passed in. A missing id or a wrong view type fails at bind time with an exception
 * naming the field. unbind clears the stored target first, so a second call throws
 * IllegalStateException instead of clearing anything twice.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MyLeaderbordAdapter$MyLeadbordHolder_ViewBinding implements Unbinder {
  private MyLeaderbordAdapter.MyLeadbordHolder target;

  public MyLeaderbordAdapter$MyLeadbordHolder_ViewBinding(MyLeaderbordAdapter.MyLeadbordHolder target,
      View source) {
    this.target = target;

    target.mIntegralName = Utils.findRequiredViewAsType(source, R.id.integral_name, "field 'mIntegralName'", TextView.class);
    target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.my_integral_tv_num, "field 'mIntegralNum'", TextView.class);
    target.mIntergralScore = Utils.findRequiredViewAsType(source, R.id.active_score_num, "field 'mIntergralScore'", TextView.class);
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.integral_timeline_top, "field 'mTopLine'", TextView.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.integral_timeline_bottom, "field 'mBottomLine'", TextView.class);
    target.mActiveScore = Utils.findRequiredViewAsType(source, R.id.active_score, "field 'mActiveScore'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLeaderbordAdapter.MyLeadbordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder no longer references any of its row's views.
    target.mIntegralName = null;
    target.mIntegralNum = null;
    target.mIntergralScore = null;
    target.mTopLine = null;
    target.mBottomLine = null;
    target.mActiveScore = null;
  }
}
