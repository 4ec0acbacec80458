/*
 * Wires the ten views of a matchup row into an AgainstAdapter.ItemViewHolder and releases them
 * again. The constructor resolves each id inside the source view with a type check and stores the
 * result in the holder. unbind reads and clears the stored holder, then nulls the same ten fields.
 * One binding serves one holder and can be unbound once.
 */
package com.tencent.nbagametime.ui.against;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class AgainstAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AgainstAdapter.ItemViewHolder target;

  public AgainstAdapter$ItemViewHolder_ViewBinding(AgainstAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.leftRankNo = Utils.findRequiredViewAsType(source, R.id.tv_teamleft_no, "field 'leftRankNo'", TextView.class);
    target.rightRankNo = Utils.findRequiredViewAsType(source, R.id.tv_teamright_no, "field 'rightRankNo'", TextView.class);
    // The up_layout id fills leftLayout and down_layout fills rightLayout. Keep ids and holder
    // fields paired this way when renaming either side.
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'leftLayout'", RelativeLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'rightLayout'", RelativeLayout.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.img_left_logo, "field 'leftImg'", NBAImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.img_right_logo, "field 'rightImg'", NBAImageView.class);
    target.leftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teamleft_name, "field 'leftTeamName'", TextView.class);
    target.rightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teamright_name, "field 'rightTeamName'", TextView.class);
    target.leftTeamGoal = Utils.findRequiredViewAsType(source, R.id.tv_teamleft_goal, "field 'leftTeamGoal'", TextView.class);
    target.rightTeamGoal = Utils.findRequiredViewAsType(source, R.id.tv_teamright_goal, "field 'rightTeamGoal'", TextView.class);
  }

  @Override
  public void unbind() {
    AgainstAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran. The exception stops a double release rather than
    // nulling fields of a holder that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRankNo = null;
    target.rightRankNo = null;
    target.leftLayout = null;
    target.rightLayout = null;
    target.leftImg = null;
    target.rightImg = null;
    target.leftTeamName = null;
    target.rightTeamName = null;
    target.leftTeamGoal = null;
    target.rightTeamGoal = null;
  }
}
