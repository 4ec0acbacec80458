/*
 * Fills the four view fields of the followed-team logo row holder from the given root, and clears
 * them on unbind. All four lookups are optional, so a missing id leaves its field null rather than
 * throwing. A view of the wrong type still fails, and the error message names the field. Unbind
 * clears target first, so calling it twice throws IllegalStateException.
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

public class TeamFocusedLogoBinder$ViewHolder_ViewBinding implements Unbinder {
  private TeamFocusedLogoBinder.ViewHolder target;

  @UiThread
  public TeamFocusedLogoBinder$ViewHolder_ViewBinding(TeamFocusedLogoBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.layout_team_logo, "field 'mFrameLayout'", FrameLayout.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.img_team_logo, "field 'imageView'", ImageView.class);
    target.teamLogo = Utils.findOptionalViewAsType(source, R.id.iv_team_following, "field 'teamLogo'", NBAImageView.class);
    target.teamName = Utils.findOptionalViewAsType(source, R.id.tv_my_focus_team_name, "field 'teamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFocusedLogoBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.imageView = null;
    target.teamLogo = null;
    target.teamName = null;
  }
}
