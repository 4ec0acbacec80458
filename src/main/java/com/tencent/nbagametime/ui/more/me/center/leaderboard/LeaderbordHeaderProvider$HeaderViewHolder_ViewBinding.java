/*
 * Connects each view field of the leaderboard header's view holder to its view in an inflated
 * layout, and later clears those links. The constructor runs once per holder. It looks up every
 * view by resource id and assigns it into the holder's fields. unbind then nulls the same fields
 * and drops the holder reference, so the two must run in that order and unbind only once.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LeaderbordHeaderProvider$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled is set in the constructor and cleared to null by unbind, and that null
   * is how a repeated unbind is detected.
   */
  private LeaderbordHeaderProvider.HeaderViewHolder target;

  public LeaderbordHeaderProvider$HeaderViewHolder_ViewBinding(
      LeaderbordHeaderProvider.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'bg'", ImageView.class);
    target.firstPlaceImg = Utils.findRequiredViewAsType(source, R.id.icon_first, "field 'firstPlaceImg'", NBAImageView.class);
    target.firstPlaceName = Utils.findRequiredViewAsType(source, R.id.first_place_name, "field 'firstPlaceName'", TextView.class);
    target.firstPlaceScore = Utils.findRequiredViewAsType(source, R.id.score_first, "field 'firstPlaceScore'", TextView.class);
    target.secondPlaceImg = Utils.findRequiredViewAsType(source, R.id.icon_second, "field 'secondPlaceImg'", NBAImageView.class);
    target.secondPlaceName = Utils.findRequiredViewAsType(source, R.id.second_place_name, "field 'secondPlaceName'", TextView.class);
    target.secondPlaceScore = Utils.findRequiredViewAsType(source, R.id.score_second, "field 'secondPlaceScore'", TextView.class);
    target.thirdPlaceImg = Utils.findRequiredViewAsType(source, R.id.icon_third, "field 'thirdPlaceImg'", NBAImageView.class);
    target.thirdPlaceName = Utils.findRequiredViewAsType(source, R.id.third_place_name, "field 'thirdPlaceName'", TextView.class);
    target.thirdPlaceScore = Utils.findRequiredViewAsType(source, R.id.score_third, "field 'thirdPlaceScore'", TextView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.icon_team, "field 'teamImg'", NBAImageView.class);
    target.frontMonth = Utils.findRequiredViewAsType(source, R.id.front_month, "field 'frontMonth'", ImageView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mSwitchTitle = Utils.findRequiredViewAsType(source, R.id.switch_title, "field 'mSwitchTitle'", TextView.class);
    // In the shown code monthSwitchLayout is only shown or hidden, so it is fetched as a plain
    // View with no type check.
    target.monthSwitchLayout = Utils.findRequiredView(source, R.id.month_switch_layout, "field 'monthSwitchLayout'");
  }

  @Override
  public void unbind() {
    LeaderbordHeaderProvider.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references any of the looked-up views after
    // unbinding.
    target.bg = null;
    target.firstPlaceImg = null;
    target.firstPlaceName = null;
    target.firstPlaceScore = null;
    target.secondPlaceImg = null;
    target.secondPlaceName = null;
    target.secondPlaceScore = null;
    target.thirdPlaceImg = null;
    target.thirdPlaceName = null;
    target.thirdPlaceScore = null;
    target.teamImg = null;
    target.frontMonth = null;
    target.nextMonth = null;
    target.mStatus = null;
    target.mSwitchTitle = null;
    target.monthSwitchLayout = null;
  }
}
