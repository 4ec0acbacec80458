/*
 * Wires the three text views of an MDVsTTNBAProvider.ViewHolder to their ids in the row layout,
 * and releases them again on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDVsTTNBAProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVsTTNBAProvider.ViewHolder target;

  public MDVsTTNBAProvider$ViewHolder_ViewBinding(MDVsTTNBAProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the inflated row or is not a TextView, so
    // the layout and the holder's @BindView ids must stay in step.
    target.mContent1 = Utils.findRequiredViewAsType(source, R.id.tv_vs_ttnba_content1, "field 'mContent1'", TextView.class);
    target.mContent2 = Utils.findRequiredViewAsType(source, R.id.tv_vs_ttnba_content2, "field 'mContent2'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_vs_ttnba_click, "field 'mTvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    MDVsTTNBAProvider.ViewHolder target = this.target;
    // A second unbind call throws; target is cleared before the fields are nulled, so this object
    // and the holder stop referring to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent1 = null;
    target.mContent2 = null;
    target.mTvLogin = null;
  }
}
