package com.tencent.nbagametime.ui.tab.more.submodule.team;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes binding of the video fragment to NewTeamFragment_video_ViewBinding, which finds its views
 * and is returned as the Unbinder.
 */
public final class NewTeamFragment_video_ViewBinder implements ViewBinder<NewTeamFragment_video> {
  @Override
  public Unbinder bind(Finder finder, NewTeamFragment_video target, Object source) {
    return new NewTeamFragment_video_ViewBinding<>(target, finder, source);
  }
}
