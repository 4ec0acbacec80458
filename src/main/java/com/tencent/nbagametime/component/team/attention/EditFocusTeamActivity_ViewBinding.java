/*
 * Attaches EditFocusTeamActivity's eight view fields to views found under a root view, and
 * detaches them again through the ButterKnife Unbinder interface. Each view is looked up by id,
 * cast to the field's type and described by name for the error raised when a required view is
 * missing. unbind drops its reference to the activity and then nulls every field.
 */
package com.tencent.nbagametime.component.team.attention;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.uniapp.R;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;

public class EditFocusTeamActivity_ViewBinding implements Unbinder {
    private EditFocusTeamActivity target;

    @UiThread
    public EditFocusTeamActivity_ViewBinding(EditFocusTeamActivity target) {
        // Uses the window's decor view as the root, so it can find views only after setContentView
        // has run, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditFocusTeamActivity_ViewBinding(EditFocusTeamActivity target, View source) {
        this.target = target;

        // The ids come from three R classes: the back and title views use com.midavel.uniapp.R,
        // the state layout uses com.midavel.live800lib.R, and the rest use the app's own R.
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mTvBack'", LinearLayout.class);
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBackText'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mFocusLabel = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.tv_edit_my_focus_label, "field 'mFocusLabel'", TextView.class);
        target.mTvNoFocusedTeam = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.tv_edit_my_focus_no_focus, "field 'mTvNoFocusedTeam'", TextView.class);
        target.mFocusTeamRv = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.rv_edit_focus_team_focused, "field 'mFocusTeamRv'", RecyclerView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, com.midavel.live800lib.R.id.flow_layout, "field 'mFlowLayout'", ContentStateLayout.class);
        target.mAllTeamRv = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.rv_edit_focus_team_all, "field 'mAllTeamRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditFocusTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the null check above and
        // throws instead of running twice.
        this.target = null;

        target.mTvBack = null;
        target.mBackText = null;
        target.mTvTitle = null;
        target.mFocusLabel = null;
        target.mTvNoFocusedTeam = null;
        target.mFocusTeamRv = null;
        target.mFlowLayout = null;
        target.mAllTeamRv = null;
    }
}
