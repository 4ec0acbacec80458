/*
 * Copies view references from an inflated layout into the fields of an LDetailActivity and clears
 * them again on unbind. The constructor looks up each view by id inside source, and ButterKnife's
 * findRequiredView helpers throw if an id is missing or the view has the wrong type, so a layout
 * without any of these ids fails at bind time. unbind reverses the constructor field by field.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

public class LDetailActivity_ViewBinding implements Unbinder {
  private LDetailActivity target;

  public LDetailActivity_ViewBinding(LDetailActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_key_board, "field 'mKeyboard'", CommentKeyboard.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainer'", FrameLayout.class);
    // titles is bound as a plain View with no type check, so any view type under that id is
    // accepted.
    target.titles = Utils.findRequiredView(source, R.id.titles, "field 'titles'");
    target.mFlowMedia = Utils.findRequiredViewAsType(source, R.id.flow_media, "field 'mFlowMedia'", FlowMedia2.class);
    target.layoutHalf = Utils.findRequiredViewAsType(source, R.id.layout_half, "field 'layoutHalf'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LDetailActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated call reaches the check above.
    this.target = null;

    target.rootLayout = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mKeyboard = null;
    target.mContainer = null;
    target.titles = null;
    target.mFlowMedia = null;
    target.layoutHalf = null;
  }
}
