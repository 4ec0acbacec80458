/*
 * Binds the about screen's five annotated fields to views looked up by id in the given root view,
 * and clears them again on unbind. A view that is missing, or of the wrong type, makes the lookup
 * fail with a message naming the field.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class AboutNBAActivity_ViewBinding implements Unbinder {
    private AboutNBAActivity target;

    public AboutNBAActivity_ViewBinding(AboutNBAActivity target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.lbtn_back, "field 'mBackBtn'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionDesc'", TextView.class);
        target.mVersionCheckLayout = Utils.findRequiredViewAsType(source, R.id.rly_version_check, "field 'mVersionCheckLayout'", RelativeLayout.class);
        target.mProtocolContainer = Utils.findRequiredViewAsType(source, R.id.ly_about_us, "field 'mProtocolContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AboutNBAActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree after unbinding.
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mVersionDesc = null;
        target.mVersionCheckLayout = null;
        target.mProtocolContainer = null;
    }
}
