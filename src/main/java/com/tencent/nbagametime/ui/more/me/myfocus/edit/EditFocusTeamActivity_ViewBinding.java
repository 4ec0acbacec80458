/*
 * Binds the activity's seven view fields to views under the given root by resource id and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the view is
 * missing or of another type, naming the field in its message.
 */
package com.tencent.nbagametime.ui.more.me.myfocus.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class EditFocusTeamActivity_ViewBinding implements Unbinder {
  private EditFocusTeamActivity activity;

  public EditFocusTeamActivity_ViewBinding(EditFocusTeamActivity activity, View view) {
    // All seven fields are assigned here, so the activity's views are usable as soon as the
    // binding is constructed.
    this.activity = activity;
    activity.mTvBack = Utils.findRequiredViewAsType(view, R.id.tv_edit_my_focus_back, "field 'mTvBack'", TextView.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_edit_my_focus_title, "field 'mTvTitle'", TextView.class);
    activity.mFocusLabel = Utils.findRequiredViewAsType(view, R.id.tv_edit_my_focus_label, "field 'mFocusLabel'", TextView.class);
    activity.mTvNoFocusedTeam = Utils.findRequiredViewAsType(view, R.id.tv_edit_my_focus_no_focus, "field 'mTvNoFocusedTeam'", TextView.class);
    activity.mFocusTeamRv = Utils.findRequiredViewAsType(view, R.id.rv_edit_focus_team_focused, "field 'mFocusTeamRv'", RecyclerView.class);
    activity.mFlowLayout = Utils.findRequiredViewAsType(view, R.id.fl_edit_focus_team, "field 'mFlowLayout'", FlowLayout.class);
    activity.mAllTeamRv = Utils.findRequiredViewAsType(view, R.id.rv_edit_focus_team_all, "field 'mAllTeamRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditFocusTeamActivity activity = this.activity;
    // A second unbind throws, because the first one drops the activity reference before nulling
    // the fields.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvBack = null;
    activity.mTvTitle = null;
    activity.mFocusLabel = null;
    activity.mTvNoFocusedTeam = null;
    activity.mFocusTeamRv = null;
    activity.mFlowLayout = null;
    activity.mAllTeamRv = null;
  }
}
