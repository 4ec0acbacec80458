/*
 * Looks up each view of one schedule-row layout by id and stores it in the matching field of a
 * MatchTabDataViewProvider.ViewHolder, then later clears those fields. The constructor does every
 * lookup at once from the given root view, and unbind releases them. The target field ties the two
 * together: it holds the holder between the calls and becomes null afterwards, so a second unbind
 * fails. Field names and types here must match the holder's declarations, because the constructor
 * writes those fields directly.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MatchTabDataViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It is non-null from construction until unbind, and unbind
   * uses that as its guard.
   */
  private MatchTabDataViewProvider.ViewHolder target;

  /**
   * Each lookup is required. If an id is absent from source, or the view there is not of the
   * stated class, the call throws an exception that names the quoted field. A layout change that
   * drops or retypes one of these views therefore fails here, when the row is created, not later
   * when it is bound.
   */
  public MatchTabDataViewProvider$ViewHolder_ViewBinding(MatchTabDataViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space_match_schedule_divider_top, "field 'mSpace'", Space.class);
    target.mTvLiveSrc = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_src, "field 'mTvLiveSrc'", TextView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mTvLiveQuarters = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_quarters, "field 'mTvLiveQuarters'", TextView.class);
    target.mTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_time_left, "field 'mTvTimeLeft'", TextView.class);
    target.mIvTeamLeftFav = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_left_fav, "field 'mIvTeamLeftFav'", ImageView.class);
    target.mIvTeamLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_left_logo, "field 'mIvTeamLeftLogo'", NBAImageView.class);
    target.mTvTeamLeftNameScore = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_left_name_score, "field 'mTvTeamLeftNameScore'", TextView.class);
    target.mLayoutTeamLeft = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_team_left, "field 'mLayoutTeamLeft'", LinearLayout.class);
    target.mTvTeamScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_score_left, "field 'mTvTeamScoreLeft'", TextView.class);
    target.mIvTeamRightFav = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_right_fav, "field 'mIvTeamRightFav'", ImageView.class);
    target.mIvTeamRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_right_logo, "field 'mIvTeamRightLogo'", NBAImageView.class);
    target.mTvTeamRightNameScore = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_right_name_score, "field 'mTvTeamRightNameScore'", TextView.class);
    target.mLayoutTeamRight = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_team_right, "field 'mLayoutTeamRight'", LinearLayout.class);
    target.mTvTeamScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_score_right, "field 'mTvTeamScoreRight'", TextView.class);
    target.mTvFooterDesc = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_footer_desc, "field 'mTvFooterDesc'", TextView.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_book, "field 'mTvBook'", TextView.class);
    // This uses the untyped lookup because mLayoutBook is declared as a plain View, so no cast is
    // needed.
    target.mLayoutBook = Utils.findRequiredView(source, R.id.layout_match_schedule_item_book, "field 'mLayoutBook'");
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_book, "field 'mIvBook'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_start_time, "field 'mTvStartTime'", TextView.class);
    target.tvMatchDelay = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_delay_before, "field 'tvMatchDelay'", TextView.class);
    target.tvMatchIntterupt = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_delay_after, "field 'tvMatchIntterupt'", TextView.class);
    target.mLayoutNotStart = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_not_start, "field 'mLayoutNotStart'", LinearLayout.class);
    target.mLayoutInLiving = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_in_living, "field 'mLayoutInLiving'", LinearLayout.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_end, "field 'mTvEnd'", TextView.class);
    target.mLayoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'mLayoutBg'", FrameLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mItemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. The nulling below still has the holder,
    // while this binding has already dropped its own reference.
    MatchTabDataViewProvider.ViewHolder target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the holder keeps no references to
    // the row's views. Any field added to the constructor needs a matching line in this block.
    target.mSpace = null;
    target.mTvLiveSrc = null;
    target.mTvLiveStatus = null;
    target.mTvLiveQuarters = null;
    target.mTvTimeLeft = null;
    target.mIvTeamLeftFav = null;
    target.mIvTeamLeftLogo = null;
    target.mTvTeamLeftNameScore = null;
    target.mLayoutTeamLeft = null;
    target.mTvTeamScoreLeft = null;
    target.mIvTeamRightFav = null;
    target.mIvTeamRightLogo = null;
    target.mTvTeamRightNameScore = null;
    target.mLayoutTeamRight = null;
    target.mTvTeamScoreRight = null;
    target.mTvFooterDesc = null;
    target.mTvBook = null;
    target.mLayoutBook = null;
    target.mIvBook = null;
    target.mTvStartTime = null;
    target.tvMatchDelay = null;
    target.tvMatchIntterupt = null;
    target.mLayoutNotStart = null;
    target.mLayoutInLiving = null;
    target.mTvEnd = null;
    target.mLayoutBg = null;
    target.mItemLayout = null;
  }
}
