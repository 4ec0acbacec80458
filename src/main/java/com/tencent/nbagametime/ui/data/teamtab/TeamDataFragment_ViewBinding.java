/*
 * Binds TeamDataFragment's FlowLayout, SegmentTabView and top divider Space from its view, and
 * clears them on unbind.
 */
package com.tencent.nbagametime.ui.data.teamtab;

import android.view.View;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.SegmentTabView;

public class TeamDataFragment_ViewBinding implements Unbinder {
  private TeamDataFragment target;

  public TeamDataFragment_ViewBinding(TeamDataFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296560, "field 'mFlowLayout'", FlowLayout.class);
    // A missing id or a view of another type makes findRequiredViewAsType throw an
    // IllegalStateException carrying the quoted field name.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabView.class);
    target.mSpaceTopDivider = Utils.findRequiredViewAsType(source, R.id.space_divider_top, "field 'mSpaceTopDivider'", Space.class);
  }

  @Override
  public void unbind() {
    TeamDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.mFlowLayout = null;
    target.mTabLayout = null;
    target.mSpaceTopDivider = null;
  }
}
