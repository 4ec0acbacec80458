/*
 * Connects each view field of UpdatePhoneActivity to the view with the matching id under a given
 * root, and clears those fields again on unbind. The constructor must run before the activity
 * touches any of these fields. A view that is absent from the layout or of the wrong type makes
 * lookup fail at bind time instead of leaving a null field.
 */
package com.tencent.nbagametime.ui.more.me.center.updatephone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    private UpdatePhoneActivity target;

    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
        this.target = target;
        // The description string names the field in the error raised when this id is not found.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'mBack'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'mPhoneEt'", EditText.class);
        target.mClearImg = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'mClearImg'", ImageView.class);
        target.mVerificationEt = Utils.findRequiredViewAsType(source, R.id.phone_verification_et, "field 'mVerificationEt'", EditText.class);
        target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'mSendBtn'", TextView.class);
        target.mCommitTv = Utils.findRequiredViewAsType(source, R.id.phone_number_send_tv, "field 'mCommitTv'", TextView.class);
        target.mVerificationClear = Utils.findRequiredViewAsType(source, R.id.verification_clear_img, "field 'mVerificationClear'", ImageView.class);
        target.mOldPhone = Utils.findRequiredViewAsType(source, R.id.oldPhone, "field 'mOldPhone'", TextView.class);
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.phont_prompt, "field 'mPrompt'", TextView.class);
        // Looked up without a type because the field is declared as a plain View.
        target.mSuccessView = Utils.findRequiredView(source, R.id.phone_number_success, "field 'mSuccessView'");
    }

    @Override
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBack = null;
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
