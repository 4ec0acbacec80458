/*
 * Binds the carousel row's views to LBannerProvider.ViewHolder: the pager, the two stacked
 * background images, the two side buttons and the play icon. The constructor runs from
 * ButterKnife.bind inside the holder constructor, before the holder touches imgPlay. unbind clears
 * each field once, and a second call throws.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.banner.LBannerViewPager;

public class LBannerProvider$ViewHolder_ViewBinding implements Unbinder {
  private LBannerProvider.ViewHolder target;

  public LBannerProvider$ViewHolder_ViewBinding(LBannerProvider.ViewHolder target, View source) {
    this.target = target;

    // The pager is looked up as LBannerViewPager, so the layout must declare that exact view class
    // under this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", LBannerViewPager.class);
    target.mBackImgOne = Utils.findRequiredViewAsType(source, R.id.backImgOne, "field 'mBackImgOne'", NBAImageView.class);
    target.mBackImgTwo = Utils.findRequiredViewAsType(source, R.id.backImgTwo, "field 'mBackImgTwo'", NBAImageView.class);
    target.mLeftSpace = Utils.findRequiredViewAsType(source, R.id.leftSpace, "field 'mLeftSpace'", Button.class);
    target.mRightSpace = Utils.findRequiredViewAsType(source, R.id.rightSpace, "field 'mRightSpace'", Button.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    LBannerProvider.ViewHolder target = this.target;
    // Rejects a repeated unbind, because the target has already been set to null.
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
