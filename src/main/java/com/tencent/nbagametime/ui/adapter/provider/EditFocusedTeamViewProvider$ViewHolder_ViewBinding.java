/*
 * Attaches the four view fields of an EditFocusedTeamViewProvider.ViewHolder to views found by id
 * under the source view, and nulls them on unbind. Each lookup requires the id to be present with
 * a matching class. A second unbind throws because the target has already been cleared.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class EditFocusedTeamViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private EditFocusedTeamViewProvider.ViewHolder target;

  public EditFocusedTeamViewProvider$ViewHolder_ViewBinding(EditFocusedTeamViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.layout_team_logo, "field 'mFrameLayout'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_team_logo, "field 'imageView'", ImageView.class);
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.iv_team_following, "field 'teamLogo'", NBAImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_my_focus_team_name, "field 'teamName'", TextView.class);
  }

  @Override
  public void unbind() {
    EditFocusedTeamViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as spent even if a later line
    // fails.
    this.target = null;

    target.mFrameLayout = null;
    target.imageView = null;
    target.teamLogo = null;
    target.teamName = null;
  }
}
