/*
 * Butter Knife binding for MultiImgPreviewActivity: the constructor looks up fourteen required
 * views in source and stores each one in a field of the target, and unbind clears those same
 * fields and then the target reference. A binding can be unbound only once, and it is created by
 * MultiImgPreviewActivity_ViewBinder.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class MultiImgPreviewActivity_ViewBinding<T extends MultiImgPreviewActivity> implements Unbinder {
    /**
     * Held only so that unbind can reach the activity; unbind sets it to null, which marks the
     * binding as cleared.
     */
    protected T target;

    public MultiImgPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and it uses the quoted field name in that error message.
        target.mToolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", RelativeLayout.class);
        target.mBackBtn = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", ImageButton.class);
        target.mShareBtn = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareBtn'", ImageButton.class);
        target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mImgPager = finder.findRequiredViewAsType(source, R.id.img_pager, "field 'mImgPager'", GestureCompatViewPager.class);
        target.mScrollContainer = finder.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", LinearLayout.class);
        target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'mTvDesc'", TextView.class);
        target.mNoDataIv = finder.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataIv'", ImageView.class);
        target.mNetErrorIv = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'mNetErrorIv'", ImageView.class);
        target.mFooterInputLayout = finder.findRequiredViewAsType(source, R.id.vg_footer, "field 'mFooterInputLayout'", LinearLayout.class);
        target.mSwitcher = finder.findRequiredViewAsType(source, R.id.tv_switch, "field 'mSwitcher'", TextView.class);
        target.mCommentEdt = finder.findRequiredViewAsType(source, R.id.et_input, "field 'mCommentEdt'", TextView.class);
        target.mCollector = finder.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCollector'", ImageButton.class);
    }

    /**
     * Nulls the same fourteen fields that the constructor set, so the activity holds no view
     * references after unbinding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarLayout = null;
        target.mBackBtn = null;
        target.mShareBtn = null;
        target.mProgressView = null;
        target.mTitleTv = null;
        target.mImgPager = null;
        target.mScrollContainer = null;
        target.mTvDesc = null;
        target.mNoDataIv = null;
        target.mNetErrorIv = null;
        target.mFooterInputLayout = null;
        target.mSwitcher = null;
        target.mCommentEdt = null;
        target.mCollector = null;

        // Clearing the reference last is what makes a repeated call fail at the check above.
        this.target = null;
    }
}
