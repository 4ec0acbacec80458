/*
 * Connects the six views of an MDVsTeamSimpleViewProvider.ViewHolder to their layout ids: for the
 * left team and the right team, a name text, a logo image and the logo's container. The unbind
 * method nulls the same six fields again so the holder stops referring to the row's views.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDVsTeamSimpleViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVsTeamSimpleViewProvider.ViewHolder target;

  public MDVsTeamSimpleViewProvider$ViewHolder_ViewBinding(
      MDVsTeamSimpleViewProvider.ViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the exception that is raised when the id is missing
    // or the view is of another type.
    target.mTvMdVsTeamNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_team_name_left, "field 'mTvMdVsTeamNameLeft'", TextView.class);
    target.mIvMdVsTeamLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_md_vs_team_logo_left, "field 'mIvMdVsTeamLogoLeft'", NBAImageView.class);
    target.mLayoutMdVsTeamLogoLeft = Utils.findRequiredViewAsType(source, R.id.layout_md_vs_team_logo_left, "field 'mLayoutMdVsTeamLogoLeft'", RelativeLayout.class);
    // The right-side lookups mirror the left ones; renaming an id in the layout requires the same
    // change here and in the holder's @BindView annotation.
    target.mTvMdVsTeamNameRight = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_team_name_right, "field 'mTvMdVsTeamNameRight'", TextView.class);
    target.mIvMdVsTeamLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_md_vs_team_logo_right, "field 'mIvMdVsTeamLogoRight'", NBAImageView.class);
    target.mLayoutMdVsTeamLogoRight = Utils.findRequiredViewAsType(source, R.id.layout_md_vs_team_logo_right, "field 'mLayoutMdVsTeamLogoRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MDVsTeamSimpleViewProvider.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException; after the first call all six holder
    // fields are null, so the holder must not be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMdVsTeamNameLeft = null;
    target.mIvMdVsTeamLogoLeft = null;
    target.mLayoutMdVsTeamLogoLeft = null;
    target.mTvMdVsTeamNameRight = null;
    target.mIvMdVsTeamLogoRight = null;
    target.mLayoutMdVsTeamLogoRight = null;
  }
}
