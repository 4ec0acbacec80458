/*
 * Looks up the single title TextView of a TeamLableViewProvider.ViewHolder by id when the holder
 * binds, throwing if it is absent, and nulls it on unbind. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class TeamLableViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TeamLableViewProvider.ViewHolder target;

  public TeamLableViewProvider$ViewHolder_ViewBinding(TeamLableViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_team_lable_title, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamLableViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
