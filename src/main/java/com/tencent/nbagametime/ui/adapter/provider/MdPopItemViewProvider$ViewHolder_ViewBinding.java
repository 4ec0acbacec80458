/*
 * Wires the eleven views of one match row into the fields of MdPopItemViewProvider.ViewHolder and
 * clears them again. The constructor runs when the holder is bound: it looks up each view under
 * the inflated row by id and casts it to the field's type. unbind undoes that work and may run
 * only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MdPopItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MdPopItemViewProvider.ViewHolder target;

  public MdPopItemViewProvider$ViewHolder_ViewBinding(MdPopItemViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if source
    // lacks the id or the view there has another type, so the row layout must contain all eleven
    // ids.
    target.mIvLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_md_pop_logo_left, "field 'mIvLogoLeft'", NBAImageView.class);
    target.mIvLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_md_pop_logo_right, "field 'mIvLogoRight'", NBAImageView.class);
    target.mLayoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_md_pop_living, "field 'mLayoutLiving'", RelativeLayout.class);
    target.mTvLivingQuarter = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_living_quarter, "field 'mTvLivingQuarter'", TextView.class);
    target.mTvLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_living_time, "field 'mTvLivingTime'", TextView.class);
    target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_score_left, "field 'mTvScoreLeft'", TextView.class);
    target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_score_right, "field 'mTvScoreRight'", TextView.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvEndJoinLable = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_end_score_join_label, "field 'mTvEndJoinLable'", TextView.class);
    target.mTvEndScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_end_score_left, "field 'mTvEndScoreLeft'", TextView.class);
    target.mTvEndScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_md_pop_end_score_right, "field 'mTvEndScoreRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MdPopItemViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw rather than run again on
    // an already released holder.
    this.target = null;

    // Dropping these references lets the row's views be released even while the holder object
    // itself lives on.
    target.mIvLogoLeft = null;
    target.mIvLogoRight = null;
    target.mLayoutLiving = null;
    target.mTvLivingQuarter = null;
    target.mTvLivingTime = null;
    target.mTvScoreLeft = null;
    target.mTvScoreRight = null;
    target.mTvTimeStart = null;
    target.mTvEndJoinLable = null;
    target.mTvEndScoreLeft = null;
    target.mTvEndScoreRight = null;
  }
}
