/*
 * Connects TeamActivity's four view fields to views found by id in the source view, with each
 * lookup failing if the view is missing or of the wrong type, and detaches them again on unbind.
 */
package com.tencent.nbagametime.ui.more.team;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.f_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamActivity target = this.target;
    // A second unbind fails here because the first one cleared the target; the fields are nulled
    // so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
