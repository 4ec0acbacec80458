/*
 * Wires the center-card views of a layout into an AgainstAdapter.ItemCenterViewHolder and later
 * releases them. The constructor looks up each of the eleven ids inside the given source view. It
 * assigns each result to the matching holder field, with a type check wherever a concrete view
 * class is needed. unbind then nulls those same eleven fields. A binding serves one holder and can
 * be unbound only once.
 */
package com.tencent.nbagametime.ui.against;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class AgainstAdapter$ItemCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AgainstAdapter.ItemCenterViewHolder target;

  public AgainstAdapter$ItemCenterViewHolder_ViewBinding(AgainstAdapter.ItemCenterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // a layout lacking any of these ids cannot be bound at all.
    target.leftTeamLayout = Utils.findRequiredView(source, R.id.layout_final_left, "field 'leftTeamLayout'");
    target.rightTeamLayout = Utils.findRequiredView(source, R.id.layout_final_right, "field 'rightTeamLayout'");
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.img_leftlogo, "field 'leftImg'", NBAImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.img_rightlogo, "field 'rightImg'", NBAImageView.class);
    target.leftTeamGoal = Utils.findRequiredViewAsType(source, R.id.tv_left_goal, "field 'leftTeamGoal'", TextView.class);
    target.rightTeamGoal = Utils.findRequiredViewAsType(source, R.id.tv_right_goal, "field 'rightTeamGoal'", TextView.class);
    target.leftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'leftTeamName'", TextView.class);
    target.rightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'rightTeamName'", TextView.class);
    target.totle = Utils.findRequiredViewAsType(source, R.id.tv_allgoal, "field 'totle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", NBAImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AgainstAdapter.ItemCenterViewHolder target = this.target;
    // The reference is cleared before the fields are nulled, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTeamLayout = null;
    target.rightTeamLayout = null;
    target.leftImg = null;
    target.rightImg = null;
    target.leftTeamGoal = null;
    target.rightTeamGoal = null;
    target.leftTeamName = null;
    target.rightTeamName = null;
    target.totle = null;
    target.backImg = null;
    target.layoutContent = null;
  }
}
