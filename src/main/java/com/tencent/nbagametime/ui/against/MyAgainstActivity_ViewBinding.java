/*
 * Binds MyAgainstActivity's view fields by finding each id in the source view and checking its
 * type, and clears them again on unbind. Every lookup is required, so the constructor can only run
 * once the activity layout has been set.
 */
package com.tencent.nbagametime.ui.against;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.againstview.AgainstView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MyAgainstActivity_ViewBinding implements Unbinder {

    private MyAgainstActivity target;

    public MyAgainstActivity_ViewBinding(MyAgainstActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // string names the field in that error.
        target.mBtnImgRight = Utils.findRequiredViewAsType(source, R.id.btn_img_right, "field 'mBtnImgRight'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", Toolbar.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.mTvReSubmit = Utils.findRequiredViewAsType(source, R.id.tv_resubmit, "field 'mTvReSubmit'", TextView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        target.mAgainstView = Utils.findRequiredViewAsType(source, R.id.nbavsview, "field 'mAgainstView'", AgainstView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_linear, "field 'mRoot'", LinearLayout.class);
        target.mResubmitLayout = Utils.findRequiredViewAsType(source, R.id.layout_resubmit, "field 'mResubmitLayout'", LinearLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
        target.mImgReset = Utils.findRequiredViewAsType(source, R.id.imgReset, "field 'mImgReset'", ImageView.class);
        target.mImgEx = Utils.findRequiredViewAsType(source, R.id.imgExample, "field 'mImgEx'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyAgainstActivity target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnImgRight = null;
        target.mTitleBar = null;
        target.mTvSubmit = null;
        target.mTvReSubmit = null;
        target.mTvShare = null;
        target.mAgainstView = null;
        target.mRoot = null;
        target.mResubmitLayout = null;
        target.mFlowLayout = null;
        target.mImgReset = null;
        target.mImgEx = null;
    }
}
