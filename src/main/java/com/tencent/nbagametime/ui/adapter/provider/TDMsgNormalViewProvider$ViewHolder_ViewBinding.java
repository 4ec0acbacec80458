/*
 * Looks up each view that TDMsgNormalViewProvider.ViewHolder needs inside the inflated row and
 * stores it in the matching holder field, then clears those fields again on unbind. The
 * constructor does every lookup at once, so a layout missing any of these ids fails when the
 * holder is built, not later during binding. unbind may run only once per binding: it forgets the
 * stored target before clearing fields, so a second call finds no target and throws. The ids and
 * field names here must stay in step with the @BindView annotations on ViewHolder.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TDMsgNormalViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which marks the binding
   * as spent.
   */
  private TDMsgNormalViewProvider.ViewHolder target;

  public TDMsgNormalViewProvider$ViewHolder_ViewBinding(TDMsgNormalViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source, and the quoted field name
    // is used in that error message; the class argument casts the found view to the field's type.
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mItemImg'", NBAImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'mTitleText'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.mInfoSpecial = Utils.findRequiredViewAsType(source, R.id.iv_info_special, "field 'mInfoSpecial'", ImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mPlayIcon'", ImageView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_info_duration, "field 'mDuration'", TextView.class);
    target.favImgLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav_big, "field 'favImgLayout'", LinearLayout.class);
    target.tvImgComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_big, "field 'tvImgComment'", TextView.class);
    target.tvImgFav = Utils.findRequiredViewAsType(source, R.id.tv_fav_big, "field 'tvImgFav'", TextView.class);
    target.ivImgFav = Utils.findRequiredViewAsType(source, R.id.img_fav_big, "field 'ivImgFav'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_item_info_date, "field 'mDate'", TextView.class);
    // The field mDateBig is bound to the id tv_item_info_title_two, and bindItem writes the
    // publish date into it.
    target.mDateBig = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title_two, "field 'mDateBig'", TextView.class);
    target.mCenterBigImage = Utils.findRequiredViewAsType(source, R.id.iv_item_info_big_img, "field 'mCenterBigImage'", NBAImageView.class);
    target.mTextCountBig = Utils.findRequiredViewAsType(source, R.id.tv_item_info_big_img_count, "field 'mTextCountBig'", TextView.class);
    target.mTextTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_item_info_big_img_title, "field 'mTextTitleBig'", TextView.class);
    target.mRlNormal = Utils.findRequiredViewAsType(source, R.id.rl_team_msg_normal, "field 'mRlNormal'", RelativeLayout.class);
    target.mRlBigImage = Utils.findRequiredViewAsType(source, R.id.rl_team_msg_big_img, "field 'mRlBigImage'", RelativeLayout.class);
    target.mRlBigImageInfo = Utils.findRequiredViewAsType(source, R.id.rl_item_info_big_img, "field 'mRlBigImageInfo'", RelativeLayout.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
    target.tvAnimNumSmall = Utils.findRequiredViewAsType(source, R.id.tv_fav_num_small, "field 'tvAnimNumSmall'", TextView.class);
    // Plain findRequiredView is used here because mView1 and mView2 are declared as View, so no
    // cast is needed.
    target.mView1 = Utils.findRequiredView(source, R.id.tv_item_info_big_img_line_one, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.tv_item_info_big_img_line_two, "field 'mView2'");
  }

  @Override
  public void unbind() {
    TDMsgNormalViewProvider.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise run on a holder that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial failure below leaves the binding marked as
    // spent.
    this.target = null;

    // Dropping every view reference stops the holder from keeping the row's views reachable
    // through these fields.
    target.mItemImg = null;
    target.mTitleText = null;
    target.favLayout = null;
    target.ivFav = null;
    target.tvFav = null;
    target.tvComment = null;
    target.mInfoSpecial = null;
    target.mPlayIcon = null;
    target.mDuration = null;
    target.favImgLayout = null;
    target.tvImgComment = null;
    target.tvImgFav = null;
    target.ivImgFav = null;
    target.mDate = null;
    target.mDateBig = null;
    target.mCenterBigImage = null;
    target.mTextCountBig = null;
    target.mTextTitleBig = null;
    target.mRlNormal = null;
    target.mRlBigImage = null;
    target.mRlBigImageInfo = null;
    target.tvAnimNum = null;
    target.tvAnimNumSmall = null;
    target.mView1 = null;
    target.mView2 = null;
  }
}
