/*
 * Gives ButterKnife a binding for VideoTabVH: bind creates a VideoTabVH_ViewBinding, which fills
 * the holder's view fields from source right away.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTabVH_ViewBinder implements ViewBinder<VideoTabVH> {
  @Override
  public Unbinder bind(Finder finder, VideoTabVH target, Object source) {
    return new VideoTabVH_ViewBinding<>(target, finder, source);
  }
}
