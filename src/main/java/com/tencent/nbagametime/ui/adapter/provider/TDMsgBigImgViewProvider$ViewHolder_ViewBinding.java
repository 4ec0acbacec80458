/*
 * Binds a TDMsgBigImgViewProvider.ViewHolder to its row view by looking up the big image and title
 * views by id. unbind clears both fields and may run once, since target is set to null first and a
 * second call throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TDMsgBigImgViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TDMsgBigImgViewProvider.ViewHolder target;

  @UiThread
  public TDMsgBigImgViewProvider$ViewHolder_ViewBinding(TDMsgBigImgViewProvider.ViewHolder target,
      View view) {
    this.target = target;

    // Both lookups are required and throw, naming the quoted field, if the layout lacks the id or
    // holds a different view type.
    target.mCenterBigImage = Utils.findRequiredViewAsType(view, R.id.iv_item_info_big_img, "field 'mCenterBigImage'", NBAImageView.class);
    target.mHeadTitleText = Utils.findRequiredViewAsType(view, R.id.tv_item_info_title, "field 'mHeadTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TDMsgBigImgViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterBigImage = null;
    target.mHeadTitleText = null;
  }
}
