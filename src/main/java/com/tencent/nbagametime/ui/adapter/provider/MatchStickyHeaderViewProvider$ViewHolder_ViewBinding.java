/*
 * Fills the sticky header holder's two arrow images and its date text from the header layout's
 * ids, throwing IllegalStateException if an id is missing or has another type. unbind nulls those
 * fields and may run only once per binding.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MatchStickyHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MatchStickyHeaderViewProvider.ViewHolder target;

  public MatchStickyHeaderViewProvider$ViewHolder_ViewBinding(MatchStickyHeaderViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvMatchHistory = Utils.findRequiredViewAsType(source, R.id.iv_match_sticky_header_left, "field 'mIvMatchHistory'", ImageView.class);
    target.mTvMatchHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_match_sticky_header_date, "field 'mTvMatchHeaderInfo'", TextView.class);
    target.mIvMatchFuture = Utils.findRequiredViewAsType(source, R.id.iv_match_sticky_header_right, "field 'mIvMatchFuture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchStickyHeaderViewProvider.ViewHolder target = this.target;
    // Because target is cleared just below, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMatchHistory = null;
    target.mTvMatchHeaderInfo = null;
    target.mIvMatchFuture = null;
  }
}
