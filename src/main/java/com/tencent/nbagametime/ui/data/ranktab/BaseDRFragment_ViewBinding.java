/*
 * Binds the fragment's flow layout and scroll container from the inflated view and clears them on
 * unbind. A view with a missing id or wrong type fails while binding.
 */
package com.tencent.nbagametime.ui.data.ranktab;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class BaseDRFragment_ViewBinding implements Unbinder {
  private BaseDRFragment target;

  public BaseDRFragment_ViewBinding(BaseDRFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseDRFragment target = this.target;
    // Calling unbind a second time throws, because the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mContainer = null;
  }
}
