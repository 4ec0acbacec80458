/*
 * Fills LoginActivity's view fields from the layout when it is built, and nulls them on unbind so
 * the activity no longer holds its views once the binding is cleared.
 */
package com.tencent.nbagametime.ui.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; a null value afterward marks the binding as cleared.
   */
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type throws at bind time with
    // the field name in the message, so any layout edit to these eleven ids must keep the view
    // types in step with the fields.
    target.mBtnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitle'", TextView.class);
    target.mBtnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
    target.mBtLogin = finder.findRequiredViewAsType(source, R.id.bt_activity_login_login, "field 'mBtLogin'", TextView.class);
    target.mEtLoginUserName = finder.findRequiredViewAsType(source, R.id.et_activity_login_userName, "field 'mEtLoginUserName'", EditText.class);
    target.mEtLoginPassword = finder.findRequiredViewAsType(source, R.id.et_activity_login_password, "field 'mEtLoginPassword'", EditText.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroller, "field 'mScrollView'", ScrollView.class);
    target.mIvActivityLoginQq = finder.findRequiredViewAsType(source, R.id.iv_activity_login_qq, "field 'mIvActivityLoginQq'", ImageView.class);
    target.mTvActivityLoginQqQuickLogin = finder.findRequiredViewAsType(source, R.id.tv_activity_login_qq_quick_login, "field 'mTvActivityLoginQqQuickLogin'", TextView.class);
    target.mLlActivityLoginOr = finder.findRequiredViewAsType(source, R.id.ll_activity_login_or, "field 'mLlActivityLoginOr'", LinearLayout.class);
    target.mTvReg = finder.findRequiredViewAsType(source, R.id.tv_reg, "field 'mTvReg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnShare = null;
    target.mBtLogin = null;
    target.mEtLoginUserName = null;
    target.mEtLoginPassword = null;
    target.mScrollView = null;
    target.mIvActivityLoginQq = null;
    target.mTvActivityLoginQqQuickLogin = null;
    target.mLlActivityLoginOr = null;
    target.mTvReg = null;

    // Dropping the target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
