/*
 * Looks up the link image and link text views of a link row by id and assigns them to the holder,
 * then clears both on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LDLinkViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDLinkViewProvider.ViewHolder target;

  public LDLinkViewProvider$ViewHolder_ViewBinding(LDLinkViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.ivLinkImg = Utils.findRequiredViewAsType(source, R.id.iv_link_img, "field 'ivLinkImg'", NBAImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_link, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    LDLinkViewProvider.ViewHolder target = this.target;
    // Repeated unbind calls throw, since the first one nulls target before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLinkImg = null;
    target.text = null;
  }
}
