/*
 * Assigns the four views of an InfoHeadViewProvider.ViewHolder from the inflated header by id and
 * cast, and nulls them again in unbind, which throws if called a second time.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.tencent.nbagametime.R;

public class InfoHeadViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private InfoHeadViewProvider.ViewHolder target;

  public InfoHeadViewProvider$ViewHolder_ViewBinding(InfoHeadViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong view type throws with the field description,
    // so no field is left null.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_info_head_bg, "field 'mImageView'", CropImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_head_title, "field 'mTitle'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rlt_info_head_view, "field 'mRelativeLayout'", RelativeLayout.class);
    target.isSpecial = Utils.findRequiredViewAsType(source, R.id.iv_info_special, "field 'isSpecial'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoHeadViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mRelativeLayout = null;
    target.isSpecial = null;
  }
}
