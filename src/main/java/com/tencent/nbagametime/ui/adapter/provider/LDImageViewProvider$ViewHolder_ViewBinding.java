/*
 * Looks up the image view of an image row holder by id and assigns it to the holder's img field,
 * then clears that reference on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LDImageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDImageViewProvider.ViewHolder target;

  public LDImageViewProvider$ViewHolder_ViewBinding(LDImageViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_latest_detail_img, "field 'img'", NBAImageView.class);
  }

  @Override
  public void unbind() {
    LDImageViewProvider.ViewHolder target = this.target;
    // A second unbind fails here, because the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
