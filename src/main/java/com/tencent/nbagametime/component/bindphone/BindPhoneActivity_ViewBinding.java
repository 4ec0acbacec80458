/*
 * Binds a phone-binding activity's views to its fields and later clears them. The constructor
 * fills each field from a view looked up under the given root. unbind then nulls every field and
 * forgets the activity, so the pair must be called in that order and unbind only once.
 */
package com.tencent.nbagametime.component.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.flutter_module.R;

public final class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each Utils.b call gets the view id, a field description and the expected class for that
    // field.
    target.mBack = Utils.b(source, com.tencent.nbagametime.R.id.left_layout, "field 'mBack'", LinearLayout.class);
    target.mBackText = Utils.b(source, com.tencent.nbagametime.R.id.left_text, "field 'mBackText'", TextView.class);
    // This field is looked up directly with findViewById, so if no view has that id it is left
    // null.
    target.progressLayout = source.findViewById(R.id.progressLayout);
    target.mTitle = Utils.b(source, com.midavel.uniapp.R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPhoneEt = Utils.b(source, com.tencent.nbagametime.R.id.phone_number_et, "field 'mPhoneEt'", EditText.class);
    target.mClearImg = Utils.b(source, com.tencent.nbagametime.R.id.clear_img, "field 'mClearImg'", ImageView.class);
    target.mVerificationEt = Utils.b(source, com.tencent.nbagametime.R.id.phone_verification_et, "field 'mVerificationEt'", EditText.class);
    target.mSendBtn = Utils.b(source, com.tencent.nbagametime.R.id.send_tv, "field 'mSendBtn'", TextView.class);
    target.mCommitTv = Utils.b(source, com.tencent.nbagametime.R.id.phone_number_send_tv, "field 'mCommitTv'", TextView.class);
    target.mVerificationClear = Utils.b(source, com.tencent.nbagametime.R.id.verification_clear_img, "field 'mVerificationClear'", ImageView.class);
    target.tips = Utils.b(source, com.tencent.nbagametime.R.id.tips, "field 'tips'", TextView.class);
    target.tipsCx = Utils.b(source, com.tencent.nbagametime.R.id.tipscx, "field 'tipsCx'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the fields, so it no longer
    // holds the activity afterwards.
    this.target = null;

    target.mBack = null;
    target.mBackText = null;
    target.progressLayout = null;
    target.mTitle = null;
    target.mPhoneEt = null;
    target.mClearImg = null;
    target.mVerificationEt = null;
    target.mSendBtn = null;
    target.mCommitTv = null;
    target.mVerificationClear = null;
    target.tips = null;
    target.tipsCx = null;
  }
}
