/*
 * Binds the image view, placeholder, progress bar and progress text of an ImageFragment's layout
 * to its fields. Each view is looked up by id in the source view, and a missing view or a wrong
 * type makes the lookup throw. unbind clears the target and then every field, and a second call
 * throws.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageView'", NBAImageView.class);
    target.mPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.layout_place_holder, "field 'mPlaceHolderLayout'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.jalmetec.function.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // The fragment's listeners null-check these fields because this unbind clears them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPlaceHolderLayout = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
  }
}
