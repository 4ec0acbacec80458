/*
 * Binds each view field of MyFocusTeamActivity to its view under the given root, and clears them
 * on unbind. Each lookup fails with the quoted field name if the view is missing or of the wrong
 * type. unbind nulls the same five fields and can be run only once.
 */
package com.tencent.nbagametime.ui.more.me.myfocus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MyFocusTeamActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private MyFocusTeamActivity target;

  public MyFocusTeamActivity_ViewBinding(MyFocusTeamActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, 2131296433, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131298123, "field 'mTvTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296640, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_focus_team, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_my_focus_team_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFocusTeamActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mTvEdit = null;
  }
}
