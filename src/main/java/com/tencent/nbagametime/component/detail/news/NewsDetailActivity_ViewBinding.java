/*
 * Binds seven view fields of a NewsDetailActivity to views under a source view, and clears them
 * again on unbind. The constructor stores the activity, then fills each field from a Utils.b call
 * that gets the source, an id, a field description and the expected class; titles alone comes from
 * findViewById. unbind nulls the stored target and then the same seven fields, so it can succeed
 * only once per binding.
 */
package com.tencent.nbagametime.component.detail.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.uniapp.R;
import com.jalmetec.function.flowmedia.FlowMedia2;

public final class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Passes the window's decor view as the source, so the search covers the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.b(source, 2131361996, "field 'mTvBack'", LinearLayout.class);
    target.mBackText = Utils.b(source, 2131361997, "field 'mBackText'", TextView.class);
    target.mTvTitle = Utils.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.b(source, 2131362011, "field 'mIvShare'", ImageView.class);
    // findViewById returns null when no view carries this id, so titles can be left null.
    target.titles = source.findViewById(2131363931);
    target.mFlowMedia = Utils.b(source, 2131362483, "field 'mFlowMedia'", FlowMedia2.class);
    target.layoutHalf = Utils.b(source, com.tencent.nbagametime.R.id.layout_half, "field 'layoutHalf'",
        FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mBackText = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.titles = null;
    target.mFlowMedia = null;
    target.layoutHalf = null;
  }
}
