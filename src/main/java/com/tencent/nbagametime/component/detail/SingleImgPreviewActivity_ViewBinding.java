/*
 * Binds the image pager and full-screen image view of a single-image preview activity and clears
 * them on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.tencent.nbagametime.component.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;

public class SingleImgPreviewActivity_ViewBinding implements Unbinder {
  private SingleImgPreviewActivity target;

  @UiThread
  public SingleImgPreviewActivity_ViewBinding(SingleImgPreviewActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleImgPreviewActivity_ViewBinding(SingleImgPreviewActivity target, View source) {
    this.target = target;

    target.mPager = Utils.d(source, R.id.img_pager, "field 'mPager'", GestureCompatViewPager.class);
    target.mImageView = Utils.d(source, R.id.fullscreen_content, "field 'mImageView'", NBAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImgPreviewActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mImageView = null;
  }
}
