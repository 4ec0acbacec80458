/*
 * Lets ButterKnife bind a VideoTeamFragment: bind creates the binding that looks up the fragment's
 * views in the given source.
 */
package com.tencent.nbagametime.ui.tab.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTeamFragment_ViewBinder implements ViewBinder<VideoTeamFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoTeamFragment target, Object source) {
    return new VideoTeamFragment_ViewBinding<>(target, finder, source);
  }
}
