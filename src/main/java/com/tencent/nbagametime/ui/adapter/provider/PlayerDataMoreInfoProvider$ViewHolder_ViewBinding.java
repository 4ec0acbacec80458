/*
 * Fills the six view fields of a PlayerDataMoreInfoProvider.ViewHolder from its row layout and
 * clears them again on unbind. topDivider is looked up as a plain View, while the other fields are
 * cast to TextView or NBAImageView. unbind drops the holder reference before nulling the fields,
 * so a second call throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class PlayerDataMoreInfoProvider$ViewHolder_ViewBinding implements Unbinder {
  private PlayerDataMoreInfoProvider.ViewHolder target;

  public PlayerDataMoreInfoProvider$ViewHolder_ViewBinding(
      PlayerDataMoreInfoProvider.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class for the typed lookups, fails with an
    // IllegalStateException that names the quoted field.
    target.topDivider = Utils.findRequiredView(source, R.id.space_top_divider, "field 'topDivider'");
    target.rankNo = Utils.findRequiredViewAsType(source, R.id.tv_player_data_more_no, "field 'rankNo'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_player_data_more_head, "field 'head'", NBAImageView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.tv_player_data_more_player_name, "field 'playerName'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_player_data_more_team_name, "field 'teamName'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_player_data_more_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerDataMoreInfoProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
    target.rankNo = null;
    target.head = null;
    target.playerName = null;
    target.teamName = null;
    target.value = null;
  }
}
