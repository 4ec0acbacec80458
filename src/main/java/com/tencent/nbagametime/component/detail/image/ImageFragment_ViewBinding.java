/*
 * Assigns four view fields of one ImageFragment from the source view, each through Utils.d with a
 * layout id, a field description and the expected class. unbind() nulls those fields and refuses a
 * second call.
 */
package com.tencent.nbagametime.component.detail.image;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class ImageFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind(), so a null value means the bindings are already
   * gone.
   */
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.d(source, R.id.iv_img, "field 'mImageView'", NBAImageView.class);
    target.mPlaceHolderLayout = Utils
        .d(source, R.id.layout_place_holder, "field 'mPlaceHolderLayout'", FrameLayout.class);
    target.mProgressBar = Utils.d(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.d(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageView = null;
    target.mPlaceHolderLayout = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
  }
}
