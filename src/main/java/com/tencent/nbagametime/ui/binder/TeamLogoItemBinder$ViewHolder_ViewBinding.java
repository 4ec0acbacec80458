/*
 * Wires the four views of a team-logo row holder by looking each one up by id in the given root
 * view, and nulls them again on unbind. Each lookup is optional, so a layout lacking one of these
 * ids leaves that field null instead of failing.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TeamLogoItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private TeamLogoItemBinder.ViewHolder target;

  @UiThread
  public TeamLogoItemBinder$ViewHolder_ViewBinding(TeamLogoItemBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names are only used in error messages built by the lookup helper.
    target.mFocusedBgLayout = Utils.findOptionalViewAsType(source, R.id.layout_team_logo, "field 'mFocusedBgLayout'", FrameLayout.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.img_team_logo, "field 'imageView'", ImageView.class);
    target.teamLogo = Utils.findOptionalViewAsType(source, R.id.iv_team_following, "field 'teamLogo'", NBAImageView.class);
    target.teamName = Utils.findOptionalViewAsType(source, R.id.tv_my_focus_team_name, "field 'teamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamLogoItemBinder.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFocusedBgLayout = null;
    target.imageView = null;
    target.teamLogo = null;
    target.teamName = null;
  }
}
