/*
 * Binds the three views that LBannerProvider.MatchViewNoVsHolder uses on the single-side match
 * card. The ids are the same ones MatchViewHolder uses, resolved under a different root. unbind
 * clears the same three fields once, and a second call throws.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LBannerProvider$MatchViewNoVsHolder_ViewBinding implements Unbinder {
  private LBannerProvider.MatchViewNoVsHolder target;

  public LBannerProvider$MatchViewNoVsHolder_ViewBinding(
      LBannerProvider.MatchViewNoVsHolder target, View source) {
    this.target = target;

    // Every id must exist under source with the stated type, or binding throws while the card is
    // being built.
    target.mTvLiveSrc = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_src, "field 'mTvLiveSrc'", TextView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mIvTeamLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_team_left_logo, "field 'mIvTeamLeftLogo'", NBAImageView.class);
  }

  @Override
  public void unbind() {
    LBannerProvider.MatchViewNoVsHolder target = this.target;
    // A target that is already null means unbind ran before, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLiveSrc = null;
    target.mTvLiveStatus = null;
    target.mIvTeamLeftLogo = null;
  }
}
