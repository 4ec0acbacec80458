/*
 * Binds BindPhoneActivity's annotated view fields. The constructor looks up each required view by
 * id in the source view, casts it to the field's type and assigns it, so source must contain all
 * ten ids. unbind nulls every field and drops the activity reference.
 */
package com.tencent.nbagametime.ui.more.me.center.bindphone.updatephone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity activity;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails when an id is absent or the view has another type, naming the
    // quoted field in the error.
    activity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    activity.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'mPhoneEt'", EditText.class);
    activity.mClearImg = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'mClearImg'", ImageView.class);
    activity.mVerificationEt = Utils.findRequiredViewAsType(source, R.id.phone_verification_et, "field 'mVerificationEt'", EditText.class);
    activity.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'mSendBtn'", TextView.class);
    activity.mCommitTv = Utils.findRequiredViewAsType(source, R.id.phone_number_send_tv, "field 'mCommitTv'", TextView.class);
    activity.mVerificationClear = Utils.findRequiredViewAsType(source, R.id.verification_clear_img, "field 'mVerificationClear'", ImageView.class);
    activity.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    activity.tipsCx = Utils.findRequiredViewAsType(source, R.id.tipscx, "field 'tipsCx'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity activity = this.activity;
    // A second unbind finds the reference already cleared and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mBack = null;
    activity.mTitle = null;
    activity.mPhoneEt = null;
    activity.mClearImg = null;
    activity.mVerificationEt = null;
    activity.mSendBtn = null;
    activity.mCommitTv = null;
    activity.mVerificationClear = null;
    activity.tips = null;
    activity.tipsCx = null;
  }
}
