/*
 * Fills the sticky header holder's two arrow images and its info text from the source view by id,
 * and clears them again on unbind. A missing or wrongly typed view makes the constructor fail.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.match.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MatchStickyHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MatchStickyHeaderViewProvider.ViewHolder target;

  public MatchStickyHeaderViewProvider$ViewHolder_ViewBinding(
      MatchStickyHeaderViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.mIvMatchHistory = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_sticky_header_info_history, "field 'mIvMatchHistory'", ImageView.class);
    target.mTvMatchHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_match_schedule_item_match_sticky_header_info, "field 'mTvMatchHeaderInfo'", TextView.class);
    // The future arrow field is bound to the id ending in "current".
    target.mIvMatchFuture = Utils.findRequiredViewAsType(source, R.id.iv_match_schedule_item_sticky_header_info_current, "field 'mIvMatchFuture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchStickyHeaderViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that repeated unbinds are rejected by the null check above.
    this.target = null;

    target.mIvMatchHistory = null;
    target.mTvMatchHeaderInfo = null;
    target.mIvMatchFuture = null;
  }
}
