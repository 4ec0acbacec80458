/*
 * Connects a video row's view holder to its layout by filling its single image field, and clears
 * it on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LDVideoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDVideoViewProvider.ViewHolder target;

  public LDVideoViewProvider$ViewHolder_ViewBinding(LDVideoViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: the id must exist and be an NBAImageView, or construction throws naming the
    // field.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_latest_detail_video_img, "field 'img'",
        NBAImageView.class);
  }

  @Override
  public void unbind() {
    LDVideoViewProvider.ViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
