/*
 * Wires the views of one pop-list item into its ViewHolder and later releases them. The
 * constructor looks up each required view in the inflated item by id, casts it to its field's
 * type, and keeps the holder so that unbind can clear the same fields. unbind may run only once
 * per binding.
 */
package com.tencent.nbagametime.ui.match.adapter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MdPopItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MdPopItemViewProvider.ViewHolder target;

    public MdPopItemViewProvider$ViewHolder_ViewBinding(MdPopItemViewProvider.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing from source or the view has another
        // type. The quoted field name is used only in that failure message.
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
        if (target == null) {
            // A second call after the target was cleared ends here instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so the binding no longer holds the holder, and
        // each view reference is dropped so the item views can be released.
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
