/*
 * Links the four view fields of a leaderboard row holder to views in its inflated layout by
 * resource id, and clears them again on unbind, which may run only once per binding.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LeaderbordItemProvider$LeaderbordItemHolder_ViewBinding implements Unbinder {
  private LeaderbordItemProvider.LeaderbordItemHolder target;

  public LeaderbordItemProvider$LeaderbordItemHolder_ViewBinding(
      LeaderbordItemProvider.LeaderbordItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class.
    target.mLeaderboardPosition = Utils.findRequiredViewAsType(source, R.id.leadbord_position, "field 'mLeaderboardPosition'", TextView.class);
    target.mLeaderboardName = Utils.findRequiredViewAsType(source, R.id.leadbord_item_name, "field 'mLeaderboardName'", TextView.class);
    target.mLeaderboardScore = Utils.findRequiredViewAsType(source, R.id.leaderboard_score, "field 'mLeaderboardScore'", TextView.class);
    target.mNBAImageView = Utils.findRequiredViewAsType(source, R.id.leadbord_item_img, "field 'mNBAImageView'", NBAImageView.class);
  }

  @Override
  public void unbind() {
    LeaderbordItemProvider.LeaderbordItemHolder target = this.target;
    // target doubles as the bound flag, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaderboardPosition = null;
    target.mLeaderboardName = null;
    target.mLeaderboardScore = null;
    target.mNBAImageView = null;
  }
}
