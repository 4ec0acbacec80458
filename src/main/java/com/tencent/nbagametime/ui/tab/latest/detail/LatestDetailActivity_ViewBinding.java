/*
 * Fills the six view fields of a LatestDetailActivity from the source at construction, and clears
 * them again in unbind. findRequiredViewAsType fails when an id is missing or its view has the
 * wrong type.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;

public class LatestDetailActivity_ViewBinding<T extends LatestDetailActivity> implements Unbinder{
    protected T target;

    public LatestDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        // The target is kept only so that unbind can clear the same fields later.
        this.target = target;
        target.mBackBtn = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", TextView.class);
        target.mShareBtn = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareBtn'", ImageView.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTv'", TextView.class);
        target.mPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", NoFlingViewPager.class);
        target.mSwitcher = finder.findRequiredViewAsType(source, R.id.tv_switch, "field 'mSwitcher'", TextView.class);
        target.mCommentEdt = finder.findRequiredViewAsType(source, R.id.et_input, "field 'mCommentEdt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mShareBtn = null;
        target.mTitleTv = null;
        target.mPager = null;
        target.mSwitcher = null;
        target.mCommentEdt = null;

        this.target = null;
    }
}
