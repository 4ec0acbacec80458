/*
 * Butter Knife view binding for MyMsgActivity: the constructor fills the six annotated fields from
 * the given root view, and unbind sets them back to null so the activity holds no views after
 * teardown. Each lookup throws if the id is absent or the view has another type.
 */
package com.tencent.nbagametime.ui.more.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.BanViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class MyMsgActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field; null marks the binding as already released.
     */
    private MyMsgActivity target;

    public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
        target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnTvRight = Utils.findRequiredViewAsType(source, R.id.Btn_tv_right, "field 'mBtnTvRight'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mMsgViewpager = Utils.findRequiredViewAsType(source, R.id.msg_viewpager, "field 'mMsgViewpager'", BanViewPager.class);
    }

    @Override
    public void unbind() {
        MyMsgActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mBtnClose = null;
        target.mTvTitle = null;
        target.mBtnTvRight = null;
        target.mTabLayout = null;
        target.mMsgViewpager = null;
    }
}
