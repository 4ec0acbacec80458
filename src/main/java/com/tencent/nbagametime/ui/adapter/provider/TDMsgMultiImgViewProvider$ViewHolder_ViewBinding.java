/*
 * Binds a TDMsgMultiImgViewProvider.ViewHolder to its row view. The constructor resolves ten child
 * views by resource id into the holder's fields: the image strip, three images, title, date, the
 * fav block with its image and text, and the comment count. unbind nulls them again. The holder
 * reference is the only state, and unbind clears it first, so unbind works once per instance and
 * then throws.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TDMsgMultiImgViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TDMsgMultiImgViewProvider.ViewHolder target;

  @UiThread
  public TDMsgMultiImgViewProvider$ViewHolder_ViewBinding(
      TDMsgMultiImgViewProvider.ViewHolder target, View view) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes
    // findRequiredViewAsType throw with the quoted field name. The layout must therefore define
    // all ten ids, each with the matching widget type.
    target.mImageLayout = Utils.findRequiredViewAsType(view, R.id.ll_item_info_img, "field 'mImageLayout'", LinearLayout.class);
    target.mImg1 = Utils.findRequiredViewAsType(view, R.id.iv_img1, "field 'mImg1'", NBAImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(view, R.id.iv_img2, "field 'mImg2'", NBAImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(view, R.id.iv_img3, "field 'mImg3'", NBAImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(view, R.id.tv_item_info_title, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(view, R.id.tv_item_info_date, "field 'mDateText'", TextView.class);
    target.mLayoutFav = Utils.findRequiredViewAsType(view, R.id.layout_fav, "field 'mLayoutFav'", LinearLayout.class);
    target.mImageFav = Utils.findRequiredViewAsType(view, R.id.img_fav, "field 'mImageFav'", ImageView.class);
    target.mTextFav = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'mTextFav'", TextView.class);
    target.mTextComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'mTextComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TDMsgMultiImgViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind reaches the exception above.
    this.target = null;

    target.mImageLayout = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mTitleText = null;
    target.mDateText = null;
    target.mLayoutFav = null;
    target.mImageFav = null;
    target.mTextFav = null;
    target.mTextComment = null;
  }
}
