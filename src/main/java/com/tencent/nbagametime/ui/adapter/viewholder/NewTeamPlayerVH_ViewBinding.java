/*
 * Assigns each annotated view field of a NewTeamPlayerVH from the source by id, checking the
 * view's type, and clears the fields again on unbind. The quoted field descriptions serve only to
 * name the field when a required view cannot be found or cast.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class NewTeamPlayerVH_ViewBinding<T extends NewTeamPlayerVH> implements Unbinder {
  protected T target;

  public NewTeamPlayerVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cnName = finder.findRequiredViewAsType(source, R.id.tv_cn_name, "field 'cnName'", TextView.class);
    target.enName = finder.findRequiredViewAsType(source, R.id.tv_en_name, "field 'enName'", TextView.class);
    target.teamName = finder.findRequiredViewAsType(source, R.id.tv_team_name, "field 'teamName'", TextView.class);
    target.playPosition = finder.findRequiredViewAsType(source, R.id.tv_play_position, "field 'playPosition'", TextView.class);
    target.playerHead = finder.findRequiredViewAsType(source, R.id.iv_player, "field 'playerHead'", ImageView.class);
    target.teamLogo = finder.findRequiredViewAsType(source, R.id.iv_team_logo, "field 'teamLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled last, so a second unbind throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cnName = null;
    target.enName = null;
    target.teamName = null;
    target.playPosition = null;
    target.playerHead = null;
    target.teamLogo = null;

    this.target = null;
  }
}
