/*
 * Binds the six views of a banner row's view holder from the row's view at construction, and fails
 * with an exception naming the field if a view is missing or has the wrong type. unbind clears
 * those fields and drops the holder, so the views can be released with the row.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.banner.LBannerViewPager;

/**
 * The ButterKnife binding of BannerTouTiaoBinder.ViewHolder's @BindView fields (written to the
 * generated form; the tree had none): the six views by id, all required.
 */
public class BannerTouTiaoBinder$ViewHolder_ViewBinding implements Unbinder {
  private BannerTouTiaoBinder.ViewHolder target;

  public BannerTouTiaoBinder$ViewHolder_ViewBinding(BannerTouTiaoBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mViewPager'", LBannerViewPager.class);
    target.mBackImgOne = Utils.findRequiredViewAsType(source, R.id.backImgOne, "field 'mBackImgOne'", NBAImageView.class);
    target.mBackImgTwo = Utils.findRequiredViewAsType(source, R.id.backImgTwo, "field 'mBackImgTwo'", NBAImageView.class);
    target.mLeftSpace = Utils.findRequiredViewAsType(source, R.id.leftSpace, "field 'mLeftSpace'", Button.class);
    target.mRightSpace = Utils.findRequiredViewAsType(source, R.id.rightSpace, "field 'mRightSpace'", Button.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerTouTiaoBinder.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBackImgOne = null;
    target.mBackImgTwo = null;
    target.mLeftSpace = null;
    target.mRightSpace = null;
    target.imgPlay = null;
  }
}
