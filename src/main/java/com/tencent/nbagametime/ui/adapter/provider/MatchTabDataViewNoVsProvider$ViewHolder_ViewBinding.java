/*
 * Connects the nine view fields of a match row's ViewHolder to views in the row, and clears them
 * again. The constructor finds each view by id and casts it to its field's type. The quoted field
 * name is used in the error raised when a required view is missing or has the wrong type. unbind
 * undoes the constructor and only works once, since it drops the target reference before clearing
 * the fields.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MatchTabDataViewNoVsProvider$ViewHolder_ViewBinding implements Unbinder {
  private MatchTabDataViewNoVsProvider.ViewHolder target;

  public MatchTabDataViewNoVsProvider$ViewHolder_ViewBinding(MatchTabDataViewNoVsProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup uses the same source view, so every id must exist in the inflated layout or
    // construction fails at this call.
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space_match_schedule_divider_top, "field 'mSpace'", Space.class);
    target.mTvLiveSrc = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_src, "field 'mTvLiveSrc'", TextView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mIvTeamLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_left_logo, "field 'mIvTeamLeftLogo'", NBAImageView.class);
    target.mTvFooterDesc = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_footer_desc, "field 'mTvFooterDesc'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.matchTitle, "field 'mTitle'", TextView.class);
    target.mLayoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'mLayoutBg'", FrameLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_novstitle, "field 'titleLayout'", LinearLayout.class);
    target.mTvBeforeTime= Utils.findRequiredViewAsType(source,R.id.tv_match_schedule_item_before_time,"field 'mTvBeforeTime'",TextView.class);
  }

  @Override
  public void unbind() {
    MatchTabDataViewNoVsProvider.ViewHolder target = this.target;
    // The target is nulled just below, so a second unbind call throws here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields match the nine fields set in the constructor, so the holder keeps no
    // references to views after unbinding.
    target.mSpace = null;
    target.mTvLiveSrc = null;
    target.mTvLiveStatus = null;
    target.mIvTeamLeftLogo = null;
    target.mTvFooterDesc = null;
    target.mTitle = null;
    target.mLayoutBg = null;
    target.titleLayout =null;
    target.mTvBeforeTime=null;
  }
}
