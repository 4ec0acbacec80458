/*
 * Binds the page's title, back button and four row views by id on construction, and clears them on
 * unbind. The title and back button are checked as TextView, while the four rows are looked up as
 * plain View, so any view type satisfies those ids.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class AboutQMQActivity_ViewBinding implements Unbinder {
    private AboutQMQActivity target;

    public AboutQMQActivity_ViewBinding(AboutQMQActivity target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.lbtn_back, "field 'mBackBtn'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mNewRule = Utils.findRequiredView(source, R.id.rly_new, "field 'mNewRule'");
        target.mUseRule = Utils.findRequiredView(source, R.id.rly_use, "field 'mUseRule'");
        target.mSecretRule = Utils.findRequiredView(source, R.id.rly_secret, "field 'mSecretRule'");
        target.mCommonQuestion = Utils.findRequiredView(source, R.id.rly_qa, "field 'mCommonQuestion'");
    }

    @Override
    public void unbind() {
        AboutQMQActivity target = this.target;
        // A second unbind finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the view tree.
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mNewRule = null;
        target.mUseRule = null;
        target.mSecretRule = null;
        target.mCommonQuestion = null;
    }
}
