/*
 * Fills MeActivity's view fields from the layout in the constructor and clears them in unbind.
 * Each field is looked up by its R.id through the Finder, so the layout must contain all twelve
 * ids with the matching view types.
 */
package com.tencent.nbagametime.ui.me;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.R;

public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with an exception when an id is missing or has another view type;
   * the quoted field name goes into that message.
   */
  public MeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBtnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    target.mImgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", RoundedImageView.class);
    target.mNickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mLyHead = finder.findRequiredViewAsType(source, R.id.ly_head, "field 'mLyHead'", LinearLayout.class);
    target.mLyCard = finder.findRequiredViewAsType(source, R.id.ly_card, "field 'mLyCard'", RelativeLayout.class);
    target.mLyTeam = finder.findRequiredViewAsType(source, R.id.ly_team, "field 'mLyTeam'", RelativeLayout.class);
    target.mLyMsg = finder.findRequiredViewAsType(source, R.id.ly_msg, "field 'mLyMsg'", RelativeLayout.class);
    target.mLyCollection = finder.findRequiredViewAsType(source, R.id.ly_collection, "field 'mLyCollection'", RelativeLayout.class);
    target.mLyYuyue = finder.findRequiredViewAsType(source, R.id.ly_yuyue, "field 'mLyYuyue'", RelativeLayout.class);
    target.mLySetting = finder.findRequiredViewAsType(source, R.id.ly_setting, "field 'mLySetting'", RelativeLayout.class);
    target.mLyClean = finder.findRequiredViewAsType(source, R.id.ly_clean, "field 'mLyClean'", RelativeLayout.class);
    target.mCacheSizeTv = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeTv'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity keeps no view references; MeActivity.showCacheSize
   * checks for this null.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mImgHead = null;
    target.mNickname = null;
    target.mLyHead = null;
    target.mLyCard = null;
    target.mLyTeam = null;
    target.mLyMsg = null;
    target.mLyCollection = null;
    target.mLyYuyue = null;
    target.mLySetting = null;
    target.mLyClean = null;
    target.mCacheSizeTv = null;

    // Clearing target last is what lets the check above catch repeated calls.
    this.target = null;
  }
}
