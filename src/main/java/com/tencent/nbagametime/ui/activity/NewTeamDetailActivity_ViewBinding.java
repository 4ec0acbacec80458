/*
 * Fills the view fields of NewTeamDetailActivity from its layout and clears them again. The
 * constructor runs once per bind and sets all fourteen fields. unbind sets the same fields back to
 * null and then drops the target, so a second unbind throws IllegalStateException. T lets
 * subclasses of the activity reuse this binding.
 */
package com.tencent.nbagametime.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class NewTeamDetailActivity_ViewBinding<T extends NewTeamDetailActivity> implements Unbinder {
  protected T target;

  public NewTeamDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, and the quoted field name
    // goes into the message.
    target.mBackBt = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBt'", TextView.class);
    target.mShareBt = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareBt'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitle'", TextView.class);
    // The error and progress views are bound as plain View, so any view class in the layout is
    // accepted for them.
    target.mViewNetworkError = finder.findRequiredView(source, R.id.view_network_error, "field 'mViewNetworkError'");
    target.mViewProgress = finder.findRequiredView(source, R.id.progress_view, "field 'mViewProgress'");
    target.pointOne = finder.findRequiredViewAsType(source, R.id.textView_point_one, "field 'pointOne'", TextView.class);
    target.pointAverage = finder.findRequiredViewAsType(source, R.id.textView_average_point, "field 'pointAverage'", TextView.class);
    target.pointTwo = finder.findRequiredViewAsType(source, R.id.textView_point_two, "field 'pointTwo'", TextView.class);
    target.assistAverage = finder.findRequiredViewAsType(source, R.id.textView_average_assist, "field 'assistAverage'", TextView.class);
    target.pointThree = finder.findRequiredViewAsType(source, R.id.textView_point_three, "field 'pointThree'", TextView.class);
    target.reboundAverage = finder.findRequiredViewAsType(source, R.id.textView_average_rebound, "field 'reboundAverage'", TextView.class);
    target.pointFour = finder.findRequiredViewAsType(source, R.id.textView_point_four, "field 'pointFour'", TextView.class);
    target.pointOpponent = finder.findRequiredViewAsType(source, R.id.textView_opponent_point, "field 'pointOpponent'", TextView.class);
    // Ids here must match the @BindView ids on the activity fields; changing one without the other
    // binds a different view.
    target.mContent = finder.findRequiredViewAsType(source, R.id.textView_content, "field 'mContent'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released after unbind.
    target.mBackBt = null;
    target.mShareBt = null;
    target.mTitle = null;
    target.mViewNetworkError = null;
    target.mViewProgress = null;
    target.pointOne = null;
    target.pointAverage = null;
    target.pointTwo = null;
    target.assistAverage = null;
    target.pointThree = null;
    target.reboundAverage = null;
    target.pointFour = null;
    target.pointOpponent = null;
    target.mContent = null;

    this.target = null;
  }
}
