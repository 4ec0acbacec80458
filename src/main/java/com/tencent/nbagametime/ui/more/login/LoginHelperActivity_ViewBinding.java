/*
 * Connects LoginHelperActivity's view fields to views in an inflated layout and releases them
 * again. The constructor looks up each id inside source and writes it into the target, and unbind
 * nulls those fields and works only once.
 */
package com.tencent.nbagametime.ui.more.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.tencent.nbagametime.R;

public class LoginHelperActivity_ViewBinding implements Unbinder {
    private LoginHelperActivity target;

    public LoginHelperActivity_ViewBinding(LoginHelperActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so the layout
        // must contain all five views.
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
        target.QQlogin = Utils.findRequiredViewAsType(source, R.id.QQlogin, "field 'QQlogin'", TextView.class);
        target.WxLogin = Utils.findRequiredViewAsType(source, R.id.WxLogin, "field 'WxLogin'", TextView.class);
        target.Cancel = Utils.findRequiredViewAsType(source, R.id.Cancel, "field 'Cancel'", TextView.class);
        target.mPhoneBg = Utils.findRequiredViewAsType(source, R.id.phoneBg, "field 'mPhoneBg'", CropImageView.class);
    }

    @Override
    public void unbind() {
        LoginHelperActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressLayout = null;
        target.QQlogin = null;
        target.WxLogin = null;
        target.Cancel = null;
        target.mPhoneBg = null;
    }
}
