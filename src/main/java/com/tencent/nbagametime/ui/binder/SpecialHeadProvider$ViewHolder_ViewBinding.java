/*
 * Connects a SpecialHeadProvider.ViewHolder to its row view. The constructor fills ivSpecialHead,
 * mTitle and mContent from the iv_special_head and tv_special_head_* ids, and unbind clears them.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class SpecialHeadProvider$ViewHolder_ViewBinding implements Unbinder {
  private SpecialHeadProvider.ViewHolder target;

  public SpecialHeadProvider$ViewHolder_ViewBinding(SpecialHeadProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a different view
    // type there, fails when the holder is built.
    target.ivSpecialHead = Utils.findRequiredViewAsType(source, R.id.iv_special_head, "field 'ivSpecialHead'", NBAImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_head_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_special_head_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialHeadProvider.ViewHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpecialHead = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
