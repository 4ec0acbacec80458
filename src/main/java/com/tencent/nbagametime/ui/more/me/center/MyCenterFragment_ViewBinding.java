/*
 * Copies each view from the fragment's layout into the matching field of MyCenterFragment, then
 * clears them all again on unbind. The constructor looks up every id under the given root view and
 * fails at once if any is absent, so the layout and the field list must stay in step. unbind nulls
 * the same fields, so the fragment keeps no references to the old view tree.
 */
package com.tencent.nbagametime.ui.more.me.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value marks the bindings as
   * cleared.
   */
  private MyCenterFragment target;

  public MyCenterFragment_ViewBinding(MyCenterFragment target, View source) {
    this.target = target;

    // Fields declared as a plain View use findRequiredView; the description string names the field
    // in the exception raised when the id is not found.
    target.mHeaderView = Utils.findRequiredView(source, R.id.my_head_layout, "field 'mHeaderView'");
    // The typed lookup also casts the found view to the given class, so an id bound to a different
    // widget type fails here rather than at first use.
    target.mMycenterMore = Utils.findRequiredViewAsType(source, R.id.my_center_more, "field 'mMycenterMore'", ImageView.class);
    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.my_person_image, "field 'mPersonImg'", NBAImageView.class);
    target.mTeamImg = Utils.findRequiredViewAsType(source, R.id.my_home_team, "field 'mTeamImg'", NBAImageView.class);
    target.myLogin = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'myLogin'", TextView.class);
    target.mLoginLayout = Utils.findRequiredView(source, R.id.my_name_layout, "field 'mLoginLayout'");
    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.my_login_name, "field 'mLoginName'", TextView.class);
    target.mNickNameLayout = Utils.findRequiredView(source, R.id.my_nickname_layout, "field 'mNickNameLayout'");
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.my_nickname_tv, "field 'mNickName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.my_qmq_level, "field 'mLevel'", TextView.class);
    target.mOtherLayout = Utils.findRequiredView(source, R.id.my_other_layout, "field 'mOtherLayout'");
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.my_sign_in, "field 'mSignIn'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.my_integral, "field 'mIntegral'", TextView.class);
    target.mMyInfo = Utils.findRequiredViewAsType(source, R.id.my_info, "field 'mMyInfo'", TextView.class);
    target.myAttention = Utils.findRequiredViewAsType(source, R.id.my_attention, "field 'myAttention'", TextView.class);
    target.myCollection = Utils.findRequiredViewAsType(source, R.id.my_collection, "field 'myCollection'", TextView.class);
    target.myMessage = Utils.findRequiredViewAsType(source, R.id.my_msg, "field 'myMessage'", TextView.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'myOrder'", TextView.class);
    target.myIntegralShop = Utils.findRequiredViewAsType(source, R.id.my_integral_shop, "field 'myIntegralShop'", TextView.class);
    target.myLeaderBoard = Utils.findRequiredViewAsType(source, R.id.my_leader_board, "field 'myLeaderBoard'", TextView.class);
    target.myQuiz = Utils.findRequiredViewAsType(source, R.id.my_quiz, "field 'myQuiz'", TextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.my_badge, "field 'mBadge'", TextView.class);
    target.myPhoneNumber = Utils.findRequiredViewAsType(source, R.id.my_phonenumber, "field 'myPhoneNumber'", TextView.class);
    target.myFeedBack = Utils.findRequiredViewAsType(source, R.id.my_feedback, "field 'myFeedBack'", TextView.class);
    target.mySetting = Utils.findRequiredViewAsType(source, R.id.my_setting, "field 'mySetting'", TextView.class);
    target.mIntegralRl = Utils.findRequiredView(source, R.id.my_integral_rl, "field 'mIntegralRl'");
    target.mDot = Utils.findRequiredViewAsType(source, R.id.msg_dot, "field 'mDot'", ImageView.class);
    target.myRewards = Utils.findRequiredViewAsType(source, R.id.my_rewards, "field 'myRewards'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCenterFragment target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this instance counts as unbound from this point
    // on.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.mHeaderView = null;
    target.mMycenterMore = null;
    target.mPersonImg = null;
    target.mTeamImg = null;
    target.myLogin = null;
    target.mLoginLayout = null;
    target.mLoginName = null;
    target.mNickNameLayout = null;
    target.mNickName = null;
    target.mLevel = null;
    target.mOtherLayout = null;
    target.mSignIn = null;
    target.mIntegral = null;
    target.mMyInfo = null;
    target.myAttention = null;
    target.myCollection = null;
    target.myMessage = null;
    target.myOrder = null;
    target.myIntegralShop = null;
    target.myLeaderBoard = null;
    target.myQuiz = null;
    target.mBadge = null;
    target.myPhoneNumber = null;
    target.myFeedBack = null;
    target.mySetting = null;
    target.mIntegralRl = null;
    target.mDot = null;
    target.myRewards = null;
  }
}
