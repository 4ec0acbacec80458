/*
 * Fills the six view fields of a PlayerListViewProvider.ViewHolder: mCnName, mEnName, mTeamName
 * and mPlayPosition as TextViews, and mImgPlayer and mImgTeamLogo as NBAImageViews. Each lookup
 * throws an IllegalStateException naming the field if the id is absent or the view has another
 * type. unbind nulls the holder reference first, so it can run only once before throwing.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class PlayerListViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PlayerListViewProvider.ViewHolder target;

  public PlayerListViewProvider$ViewHolder_ViewBinding(PlayerListViewProvider.ViewHolder target,
                                                       View source) {
    this.target = target;

    target.mCnName = Utils.findRequiredViewAsType(source, R.id.tv_cn_name, "field 'mCnName'", TextView.class);
    target.mEnName = Utils.findRequiredViewAsType(source, R.id.tv_en_name, "field 'mEnName'", TextView.class);
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTeamName'", TextView.class);
    target.mPlayPosition = Utils.findRequiredViewAsType(source, R.id.tv_play_position, "field 'mPlayPosition'", TextView.class);
    target.mImgPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'mImgPlayer'", NBAImageView.class);
    target.mImgTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_team_logo, "field 'mImgTeamLogo'", NBAImageView.class);
  }

  @Override
  public void unbind() {
    PlayerListViewProvider.ViewHolder target = this.target;
    // The stored holder is null after the first unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCnName = null;
    target.mEnName = null;
    target.mTeamName = null;
    target.mPlayPosition = null;
    target.mImgPlayer = null;
    target.mImgTeamLogo = null;
  }
}
