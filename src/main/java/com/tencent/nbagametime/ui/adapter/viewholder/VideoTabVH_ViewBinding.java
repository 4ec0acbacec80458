/*
 * Fills and later clears the view fields of a VideoTabVH. The constructor looks up each bound
 * field in source by its layout id and stores it on the target. unbind sets each field back to
 * null and drops the target, so a binding can be cleared only once.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class VideoTabVH_ViewBinding<T extends VideoTabVH> implements Unbinder {
  protected T target;

  public VideoTabVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type makes
    // findRequiredViewAsType fail, and the quoted field name is what its error message reports.
    target.mThumbnailImage = finder.findRequiredViewAsType(source, R.id.iv_item_thumbnail, "field 'mThumbnailImage'", ImageView.class);
    target.mDescText = finder.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'mDescText'", TextView.class);
    target.mDateText = finder.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mDateText'", TextView.class);
    target.mDurationText = finder.findRequiredViewAsType(source, R.id.tv_item_duration, "field 'mDurationText'", TextView.class);
    target.mShareText = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareText'", TextView.class);
    target.mLayoutFav = finder.findRequiredViewAsType(source, R.id.layout_fav, "field 'mLayoutFav'", LinearLayout.class);
    target.mImageFav = finder.findRequiredViewAsType(source, R.id.img_fav, "field 'mImageFav'", ImageView.class);
    target.mTextFav = finder.findRequiredViewAsType(source, R.id.tv_fav, "field 'mTextFav'", TextView.class);
    target.mTextComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTextComment'", TextView.class);
    target.mCollectionLayout = finder.findRequiredViewAsType(source, R.id.collection_layout, "field 'mCollectionLayout'", LinearLayout.class);
    target.mCollector = finder.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCollector'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThumbnailImage = null;
    target.mDescText = null;
    target.mDateText = null;
    target.mDurationText = null;
    target.mShareText = null;
    target.mLayoutFav = null;
    target.mImageFav = null;
    target.mTextFav = null;
    target.mTextComment = null;
    target.mCollectionLayout = null;
    target.mCollector = null;

    // Clearing the target here is what makes the check above trip on any later call.
    this.target = null;
  }
}
