/*
 * Looks up the fragment's `FlowLayout`, `SegmentTabView` and container from a source view and
 * assigns them to its fields. `unbind` clears those fields again.
 */
package com.tencent.nbagametime.ui.data.playertab;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.SegmentTabView;

public class PlayerDataFragment_ViewBinding implements Unbinder {
  private PlayerDataFragment target;

  public PlayerDataFragment_ViewBinding(PlayerDataFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain these three ids with the matching view
    // classes, or binding throws. The quoted field name goes into that error message.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_player_data, "field 'mTabLayout'", SegmentTabView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayerDataFragment target = this.target;
    // A binding can be cleared only once. A second call throws because the target was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the fragment keeps no view references after `unbind`.
    target.mFlowLayout = null;
    target.mTabLayout = null;
    target.layoutContainer = null;
  }
}
