/*
 * Fills the eleven view fields of a match-popup row holder by looking each id up under the given
 * root view, and empties them again on unbind. Every lookup is optional, so a layout that lacks an
 * id leaves that field null rather than throwing. The binder holds its target from construction
 * until unbind. Unbind clears that reference first, so each binder can be unbound only once.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MdPopItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MdPopItemViewProvider.ViewHolder target;

  @UiThread
  public MdPopItemViewProvider$ViewHolder_ViewBinding(MdPopItemViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: a missing id yields null. The description string only names the field in
    // the error raised when the found view has the wrong type.
    target.mIvLogoLeft = Utils.findOptionalViewAsType(source, R.id.iv_md_pop_logo_left, "field 'mIvLogoLeft'", NBAImageView.class);
    target.mIvLogoRight = Utils.findOptionalViewAsType(source, R.id.iv_md_pop_logo_right, "field 'mIvLogoRight'", NBAImageView.class);
    target.mLayoutLiving = Utils.findOptionalViewAsType(source, R.id.layout_md_pop_living, "field 'mLayoutLiving'", RelativeLayout.class);
    target.mTvLivingQuarter = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_living_quarter, "field 'mTvLivingQuarter'", TextView.class);
    target.mTvLivingTime = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_living_time, "field 'mTvLivingTime'", TextView.class);
    target.mTvScoreLeft = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_score_left, "field 'mTvScoreLeft'", TextView.class);
    target.mTvScoreRight = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_score_right, "field 'mTvScoreRight'", TextView.class);
    target.mTvTimeStart = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvEndJoinLable = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_end_score_join_label, "field 'mTvEndJoinLable'", TextView.class);
    target.mTvEndScoreLeft = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_end_score_left, "field 'mTvEndScoreLeft'", TextView.class);
    target.mTvEndScoreRight = Utils.findOptionalViewAsType(source, R.id.tv_md_pop_end_score_right, "field 'mTvEndScoreRight'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so that these view fields are released too.
   */
  @Override
  @CallSuper
  public void unbind() {
    MdPopItemViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails the null check above instead of
    // running twice.
    this.target = null;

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
