/*
 * Fills the logo and team name views of a TeamListEastViewProvider.ViewHolder by id when the
 * holder binds, and clears them on unbind. Each lookup throws if its id is missing or holds a view
 * of the wrong class. unbind throws IllegalStateException if called twice, since target is nulled
 * first.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TeamListEastViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TeamListEastViewProvider.ViewHolder target;

  public TeamListEastViewProvider$ViewHolder_ViewBinding(TeamListEastViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", NBAImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamListEastViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mTextView = null;
  }
}
