/*
 * Assigns each @BindView field of EditFocusTeamActivity by looking up its view id in the source
 * through the Finder. findRequiredViewAsType receives the field name so that a missing or wrongly
 * typed view fails with a message naming that field. unbind nulls the same fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.addfocus;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class EditFocusTeamActivity_ViewBinding<T extends EditFocusTeamActivity> implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind is detected.
     */
    protected T target;

    public EditFocusTeamActivity_ViewBinding(T target, Finder finder, Object source) {
        // Stored before the lookups so that unbind clears the same activity instance that was
        // filled.
        this.target = target;
        target.mBackBtn = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", TextView.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTv'", TextView.class);
        target.mShareBtn = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareBtn'", ImageView.class);
        target.mTeamFocusLabel = finder.findRequiredViewAsType(source, R.id.tv_my_team_label, "field 'mTeamFocusLabel'", TextView.class);
        target.mAddBtn = finder.findRequiredViewAsType(source, R.id.iv_choose_btn, "field 'mAddBtn'", ImageView.class);
        target.mEditDone = finder.findRequiredViewAsType(source, R.id.tv_edit_done, "field 'mEditDone'", TextView.class);
        target.mSelectedTeamRv = finder.findRequiredViewAsType(source, R.id.rv_selected_team, "field 'mSelectedTeamRv'", RecyclerView.class);
        target.mAllTeamRv = finder.findRequiredViewAsType(source, R.id.rv_all_team, "field 'mAllTeamRv'", RecyclerView.class);
        target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
        target.mFocusProgressLayout = finder.findRequiredViewAsType(source, R.id.focus_progress_layout, "field 'mFocusProgressLayout'", LinearLayout.class);
        target.mFocusProgressHint = finder.findRequiredViewAsType(source, R.id.focus_progress_tv, "field 'mFocusProgressHint'", TextView.class);
        target.mNodataView = finder.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNodataView'", ImageView.class);
        target.mNetErrorView = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'mNetErrorView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each of the thirteen fields assigned in the constructor is nulled here, so the activity
        // keeps no view references after unbind.
        t.mBackBtn = null;
        t.mTitleTv = null;
        t.mShareBtn = null;
        t.mTeamFocusLabel = null;
        t.mAddBtn = null;
        t.mEditDone = null;
        t.mSelectedTeamRv = null;
        t.mAllTeamRv = null;
        t.mProgressView = null;
        t.mFocusProgressLayout = null;
        t.mFocusProgressHint = null;
        t.mNodataView = null;
        t.mNetErrorView = null;
        this.target = null;
    }
}
