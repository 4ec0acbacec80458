/*
 * Attaches UpdatePhoneActivity's view fields to views found under a root view and detaches them in
 * unbind. Eleven fields are filled through Utils.b with the view id, a field description and the
 * expected type. mSuccessView is the only field looked up with a plain findViewById. The ids come
 * from com.midavel.uniapp.R for the back and title views and from the app's own R for the
 * phone-entry views.
 */
package com.tencent.nbagametime.component.updatephone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.uniapp.R;

public final class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Passes the activity window's decor view as the root, so views are found only once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    target.mBack = Utils.b(source, R.id.ll_back, "field 'mBack'", LinearLayout.class);
    target.mBackText = Utils.b(source, R.id.tv_back, "field 'mBackText'", TextView.class);
    target.mTitle = Utils.b(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPhoneEt = Utils.b(source, com.tencent.nbagametime.R.id.phone_number_et, "field 'mPhoneEt'", EditText.class);
    target.mClearImg = Utils.b(source, com.tencent.nbagametime.R.id.clear_img, "field 'mClearImg'", ImageView.class);
    target.mVerificationEt = Utils.b(source, com.tencent.nbagametime.R.id.phone_verification_et, "field 'mVerificationEt'", EditText.class);
    target.mSendBtn = Utils.b(source, com.tencent.nbagametime.R.id.send_tv, "field 'mSendBtn'", TextView.class);
    target.mCommitTv = Utils.b(source, com.tencent.nbagametime.R.id.phone_number_send_tv, "field 'mCommitTv'", TextView.class);
    target.mVerificationClear = Utils.b(source, com.tencent.nbagametime.R.id.verification_clear_img, "field 'mVerificationClear'", ImageView.class);
    target.mOldPhone = Utils.b(source, com.tencent.nbagametime.R.id.oldPhone, "field 'mOldPhone'", TextView.class);
    target.mPrompt = Utils.b(source, com.tencent.nbagametime.R.id.phont_prompt, "field 'mPrompt'", TextView.class);
    // Plain findViewById returns null when the layout has no phone_number_success view, so code
    // using mSuccessView has to allow for a null field.
    target.mSuccessView = source.findViewById(com.tencent.nbagametime.R.id.phone_number_success);
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.mBack = null;
    target.mBackText = null;
    target.mTitle = null;
    target.mPhoneEt = null;
    target.mClearImg = null;
    target.mVerificationEt = null;
    target.mSendBtn = null;
    target.mCommitTv = null;
    target.mVerificationClear = null;
    target.mOldPhone = null;
    target.mPrompt = null;
    target.mSuccessView = null;
  }
}
