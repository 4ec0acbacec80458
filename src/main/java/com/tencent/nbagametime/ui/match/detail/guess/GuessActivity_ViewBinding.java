/*
 * Binds GuessActivity's view fields to the views in its layout, and clears them again. The
 * constructor looks up each id in source with findRequiredViewAsType, which throws when a view is
 * missing or has the wrong type. It writes each view straight into the activity's non-private
 * fields. unbind() sets the same fields back to null, which is why the activity's animation
 * callbacks check for null before touching the bars.
 */
package com.tencent.nbagametime.ui.match.detail.guess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class GuessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null here as a sign of a second call.
   */
  private GuessActivity target;

  public GuessActivity_ViewBinding(GuessActivity target, View source) {
    this.target = target;

    target.img_result_left = Utils.findRequiredViewAsType(source, R.id.img_result_left, "field 'img_result_left'", ImageView.class);
    target.img_result_right = Utils.findRequiredViewAsType(source, R.id.img_result_right, "field 'img_result_right'", ImageView.class);
    target.tvResultLeftpeople = Utils.findRequiredViewAsType(source, R.id.tv_result_leftpeople, "field 'tvResultLeftpeople'", TextView.class);
    target.tvResultRightpeople = Utils.findRequiredViewAsType(source, R.id.tv_result_rightpeople, "field 'tvResultRightpeople'", TextView.class);
    target.tvResultLeftName = Utils.findRequiredViewAsType(source, R.id.tv_result_leftname, "field 'tvResultLeftName'", TextView.class);
    target.tvResultRightName = Utils.findRequiredViewAsType(source, R.id.tv_result_rightname, "field 'tvResultRightName'", TextView.class);
    target.mImgLeftLogo = Utils.findRequiredViewAsType(source, R.id.img_left_logo, "field 'mImgLeftLogo'", NBAImageView.class);
    target.mImgRightLogo = Utils.findRequiredViewAsType(source, R.id.img_right_logo, "field 'mImgRightLogo'", NBAImageView.class);
    target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", LinearLayout.class);
    target.mTvButtonLeft = Utils.findRequiredViewAsType(source, R.id.tv_button_left, "field 'mTvButtonLeft'", TextView.class);
    target.mTvButtonRight = Utils.findRequiredViewAsType(source, R.id.tv_button_right, "field 'mTvButtonRight'", TextView.class);
    target.mLayoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'mLayoutButton'", RelativeLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mClose'", ImageView.class);
    target.mTvmyguess = Utils.findRequiredViewAsType(source, R.id.tv_myguess, "field 'mTvmyguess'", TextView.class);
    target.mTvmyguessTop = Utils.findRequiredViewAsType(source, R.id.tv_myguess_top, "field 'mTvmyguessTop'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", RelativeLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // The progress bar id comes from the com.jalmetec.function R class, not from the app's own R
    // class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.jalmetec.function.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.leftWin = Utils.findRequiredViewAsType(source, R.id.leftWin, "field 'leftWin'", ImageView.class);
    target.rightWin = Utils.findRequiredViewAsType(source, R.id.rightWin, "field 'rightWin'", ImageView.class);
    target.rightGuess = Utils.findRequiredViewAsType(source, R.id.rightGuess, "field 'rightGuess'", TextView.class);
    target.leftGuess = Utils.findRequiredViewAsType(source, R.id.leftGuess, "field 'leftGuess'", TextView.class);
  }

  @Override
  public void unbind() {
    GuessActivity target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds a reference to the activity.
    this.target = null;

    // Nulling the view fields lets the activity's views be released. Any code that runs later,
    // such as the bar animation updates, must check for null.
    target.img_result_left = null;
    target.img_result_right = null;
    target.tvResultLeftpeople = null;
    target.tvResultRightpeople = null;
    target.tvResultLeftName = null;
    target.tvResultRightName = null;
    target.mImgLeftLogo = null;
    target.mImgRightLogo = null;
    target.mLayoutResult = null;
    target.mTvButtonLeft = null;
    target.mTvButtonRight = null;
    target.mLayoutButton = null;
    target.mClose = null;
    target.mTvmyguess = null;
    target.mTvmyguessTop = null;
    target.mContentLayout = null;
    target.mEmptyLayout = null;
    target.tvEmpty = null;
    target.imgEmpty = null;
    target.mProgressBar = null;
    target.leftWin = null;
    target.rightWin = null;
    target.rightGuess = null;
    target.leftGuess = null;
  }
}
