/*
 * Looks up every view of a schedule row by id inside the source view, stores it in the matching
 * field of the target ViewHolder, and clears those fields again on unbind. The constructor does
 * all the lookups at once. Utils.findRequiredViewAsType fails if an id is absent or the view has
 * the wrong type, and the quoted field text names the field in that error. unbind can succeed only
 * once, because it nulls target before clearing the fields.
 */
package com.tencent.nbagametime.ui.match.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MatchScheduleViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private MatchScheduleViewProvider.ViewHolder target;

  /**
   * source is the inflated row the ids are searched under, and target is the holder whose fields
   * are written.
   */
  public MatchScheduleViewProvider$ViewHolder_ViewBinding(MatchScheduleViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is independent and searches the source hierarchy by id. The quoted string only
    // labels the field in the failure message when the view is missing or of another class.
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
    // The book layout field is a plain View, so the untyped lookup is used and no class check is
    // made.
    target.mLayoutBook = Utils.findRequiredView(source, R.id.layout_match_schedule_item_book, "field 'mLayoutBook'");
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_book, "field 'mIvBook'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_start_time, "field 'mTvStartTime'", TextView.class);
    target.tvMatchDelay = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_delay_before, "field 'tvMatchDelay'", TextView.class);
    target.tvMatchCancel = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_cancel_before, "field 'tvMatchCancel'", TextView.class);
    target.tvMatchIntterupt = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_delay_after, "field 'tvMatchIntterupt'", TextView.class);
    target.mLayoutNotStart = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_not_start, "field 'mLayoutNotStart'", LinearLayout.class);
    target.mLayoutInLiving = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_in_living, "field 'mLayoutInLiving'", LinearLayout.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_end, "field 'mTvEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // hits the null check and throws IllegalStateException instead of clearing twice.
    MatchScheduleViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; the holder must not be
    // bound again through this object afterwards.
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
    target.tvMatchCancel = null;
    target.tvMatchIntterupt = null;
    target.mLayoutNotStart = null;
    target.mLayoutInLiving = null;
    target.mTvEnd = null;
  }
}
