/*
 * Lets ButterKnife bind a NewTeamPlayerVH by creating a NewTeamPlayerVH_ViewBinding, which is
 * returned as the Unbinder.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTeamPlayerVH_ViewBinder implements ViewBinder<NewTeamPlayerVH> {
  @Override
  public Unbinder bind(Finder finder, NewTeamPlayerVH target, Object source) {
    return new NewTeamPlayerVH_ViewBinding<>(target, finder, source);
  }
}
