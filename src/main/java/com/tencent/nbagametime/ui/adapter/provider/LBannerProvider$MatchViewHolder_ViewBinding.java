/*
 * Supplies the ButterKnife view binding for LBannerProvider.MatchViewHolder. ButterKnife.bind,
 * called in that holder's constructor, reaches this class. The constructor looks up each annotated
 * view by id under the given root and stores it in the holder's package-private fields. unbind
 * reverses this once, clearing every field it set. The two methods must stay in step with the
 * holder's @BindView fields: a field bound here but not cleared in unbind would keep its view
 * referenced after unbinding.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

/**
 * Holds the target until unbind, so this binding and the holder's view fields have the same
 * lifetime.
 */
public class LBannerProvider$MatchViewHolder_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared; unbind relies on this to reject a second
   * call.
   */
  private LBannerProvider.MatchViewHolder target;

  /**
   * Precondition: source must contain a view for every id below, each of the stated type.
   * Otherwise the lookup throws before the holder is fully bound.
   */
  public LBannerProvider$MatchViewHolder_ViewBinding(LBannerProvider.MatchViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the id is missing or
    // the view has the wrong type.
    target.mTvLiveSrc = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_src, "field 'mTvLiveSrc'", TextView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mTvLiveQuarters = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_quarters, "field 'mTvLiveQuarters'", TextView.class);
    target.mTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_time_left, "field 'mTvTimeLeft'", TextView.class);
    target.mIvTeamLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_left_logo, "field 'mIvTeamLeftLogo'", NBAImageView.class);
    target.mTvTeamLeftNameScore = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_left_name_score, "field 'mTvTeamLeftNameScore'", TextView.class);
    target.mTvTeamScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_score_left, "field 'mTvTeamScoreLeft'", TextView.class);
    target.mIvTeamRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_right_logo, "field 'mIvTeamRightLogo'", NBAImageView.class);
    target.mTvTeamRightNameScore = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_right_name_score, "field 'mTvTeamRightNameScore'", TextView.class);
    target.mTvTeamScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_team_score_right, "field 'mTvTeamScoreRight'", TextView.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_book, "field 'mTvBook'", TextView.class);
    // mLayoutBook is declared as a plain View, so it is looked up without a type check.
    target.mLayoutBook = Utils.findRequiredView(source, R.id.layout_match_schedule_item_book, "field 'mLayoutBook'");
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_book, "field 'mIvBook'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_start_time, "field 'mTvStartTime'", TextView.class);
    target.tvMatchDelay = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_delay_before, "field 'tvMatchDelay'", TextView.class);
    target.tvMatchCancel = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_cancel_before, "field 'tvMatchCancel'", TextView.class);
    target.tvMatchIntterupt = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_delay_after, "field 'tvMatchIntterupt'", TextView.class);
    target.mLayoutNotStart = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_not_start, "field 'mLayoutNotStart'", LinearLayout.class);
    target.mLayoutInLiving = Utils.findRequiredViewAsType(source, R.id.layout_match_schedule_item_in_living, "field 'mLayoutInLiving'", LinearLayout.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_end, "field 'mTvEnd'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mItemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LBannerProvider.MatchViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding itself also stops referencing the
    // holder.
    this.target = null;

    // Nulling each field drops the holder's references to the views, so a holder that outlives its
    // layout does not keep that view tree alive.
    target.mTvLiveSrc = null;
    target.mTvLiveStatus = null;
    target.mTvLiveQuarters = null;
    target.mTvTimeLeft = null;
    target.mIvTeamLeftLogo = null;
    target.mTvTeamLeftNameScore = null;
    target.mTvTeamScoreLeft = null;
    target.mIvTeamRightLogo = null;
    target.mTvTeamRightNameScore = null;
    target.mTvTeamScoreRight = null;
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
    target.mItemLayout = null;
  }
}
