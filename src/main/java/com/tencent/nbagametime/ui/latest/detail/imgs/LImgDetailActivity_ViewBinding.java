/*
 * Connects LImgDetailActivity's view fields to the views in its inflated layout, and clears them
 * again. The constructor looks up all ten @BindView ids in the source view and stores them, with
 * their types, in the target's fields. unbind() reverses this.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

public class LImgDetailActivity_ViewBinding implements Unbinder {
  private LImgDetailActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing or has the wrong type. The error message
   * names the field, as given in the third argument.
   */
  public LImgDetailActivity_ViewBinding(LImgDetailActivity target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flow, "field 'mFlowLayout'", FlowLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.btn_img_right, "field 'mIvShare'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.btn_img_right2, "field 'mIvCollect'", ImageView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_key_board, "field 'mKeyboard'", CommentKeyboard.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_layout_img, "field 'mPager'", ViewPager.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'tvDesc'", TextView.class);
    target.mFooterLayout = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'mFooterLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LImgDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which its null checks on mIvCollect and
    // mKeyboard allow for.
    target.mFlowLayout = null;
    target.mToolbar = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mIvCollect = null;
    target.mKeyboard = null;
    target.mPager = null;
    target.tvDesc = null;
    target.mFooterLayout = null;
  }
}
