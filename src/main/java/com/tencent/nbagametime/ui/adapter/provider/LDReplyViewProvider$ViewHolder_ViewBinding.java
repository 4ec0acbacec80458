/*
 * Connects a reply row's view holder to its layout by filling its text view and divider from the
 * given root view, and clears both fields again on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDReplyViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDReplyViewProvider.ViewHolder target;

  public LDReplyViewProvider$ViewHolder_ViewBinding(LDReplyViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ld_reply_content, "field 'tvContent'", TextView.class);
    // The divider is looked up as a plain View, with no type check, but like the text view it must
    // exist in the layout.
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LDReplyViewProvider.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.divider = null;
  }
}
