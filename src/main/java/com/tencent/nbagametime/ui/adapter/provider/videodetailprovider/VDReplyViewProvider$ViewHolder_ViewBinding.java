/*
 * Generated Butter Knife binding for the reply row holder. The constructor looks up the content
 * text and the divider in the inflated row and stores them on the holder, and unbind clears both
 * fields once.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class VDReplyViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private VDReplyViewProvider.ViewHolder target;

  @UiThread public VDReplyViewProvider$ViewHolder_ViewBinding(VDReplyViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the id is missing or the view is not a TextView, so a
    // layout change shows up at bind time.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ld_reply_content, "field 'tvContent'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
  }

  @Override @CallSuper public void unbind() {
    VDReplyViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.divider = null;
  }
}
