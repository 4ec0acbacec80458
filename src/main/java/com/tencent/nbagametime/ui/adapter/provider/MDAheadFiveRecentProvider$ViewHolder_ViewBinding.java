/*
 * Binds the seven text views of a row holder to views found by id under the given source view, and
 * nulls them again on unbind. The constructor must run before the holder's fields are read, and
 * unbind may run only once per binding.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDAheadFiveRecentProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDAheadFiveRecentProvider.ViewHolder target;

    /**
     * Each lookup finds the id under source and casts it to TextView; the quoted field name only
     * labels the error Utils raises when a view is missing or has another type.
     */
    public MDAheadFiveRecentProvider$ViewHolder_ViewBinding(MDAheadFiveRecentProvider.ViewHolder target, View source) {
        this.target = target;

        target.mTvLeftwin = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_recent_leftwin, "field 'mTvLeftwin'", TextView.class);
        target.mTvLeftgoal = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_recent_leftgoal, "field 'mTvLeftgoal'", TextView.class);
        target.mTvRightgoal = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_recent_rightgoal, "field 'mTvRightgoal'", TextView.class);
        target.mTvRightwin = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_recent_rightwin, "field 'mTvRightwin'", TextView.class);
        target.mTvLefttime = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_five_recent_lefttime, "field 'mTvLefttime'", TextView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_zhu, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_zhu, "field 'mTvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // second unbind finds null and throws instead of clearing twice.
        MDAheadFiveRecentProvider.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvLeftwin = null;
        target.mTvLeftgoal = null;
        target.mTvRightgoal = null;
        target.mTvRightwin = null;
        target.mTvLefttime = null;
        target.mTvLeft = null;
        target.mTvRight = null;
    }
}
