/*
 * Fills the avatar, VIP badge, name, time, source label and value, content text and image grid
 * fields of LatestSocialViewProvider.ViewHolder by id. A view that is missing or of another type
 * makes the constructor throw. unbind() nulls every field, and a second call throws
 * IllegalStateException because target is cleared by the first.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NineGridlayoutMatchLive;

public class LatestSocialViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LatestSocialViewProvider.ViewHolder target;

  @UiThread
  public LatestSocialViewProvider$ViewHolder_ViewBinding(LatestSocialViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'mHeadImg'", NBAImageView.class);
    target.mVipFlagImg = Utils.findRequiredViewAsType(source, R.id.user_vip_iv, "field 'mVipFlagImg'", ImageView.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'mDateText'", TextView.class);
    target.mSrcLabelText = Utils.findRequiredViewAsType(source, R.id.src_from_label_tv, "field 'mSrcLabelText'", TextView.class);
    target.mSrcValueText = Utils.findRequiredViewAsType(source, R.id.src_from_tv, "field 'mSrcValueText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentText'", TextView.class);
    // The lookup checks for NineGridlayoutMatchLive, so the layout must use that class for this
    // id.
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.nine_grid_match_live_item_gallery, "field 'mImageLayout'", NineGridlayoutMatchLive.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestSocialViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so every later unbind() fails at the check above.
    this.target = null;

    target.mHeadImg = null;
    target.mVipFlagImg = null;
    target.mUserNameText = null;
    target.mDateText = null;
    target.mSrcLabelText = null;
    target.mSrcValueText = null;
    target.mContentText = null;
    target.mImageLayout = null;
  }
}
