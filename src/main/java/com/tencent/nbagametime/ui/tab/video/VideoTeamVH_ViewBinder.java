/*
 * Lets ButterKnife create a VideoTeamVH_ViewBinding for a holder, returned as the Unbinder that
 * later clears its views.
 */
package com.tencent.nbagametime.ui.tab.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTeamVH_ViewBinder implements ViewBinder<VideoTeamVH> {
  @Override
  public Unbinder bind(Finder finder, VideoTeamVH target, Object source) {
    return new VideoTeamVH_ViewBinding<>(target, finder, source);
  }
}
