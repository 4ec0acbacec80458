/*
 * Binds the left, right and label text views of a team average row holder by id, and nulls them
 * when unbound. unbind throws if it is called a second time.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDAheadTeamAverageDataViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDAheadTeamAverageDataViewProvider.ViewHolder target;

    /**
     * Each lookup requires a TextView at the id; a missing view fails with the quoted field name
     * in the message.
     */
    public MDAheadTeamAverageDataViewProvider$ViewHolder_ViewBinding(MDAheadTeamAverageDataViewProvider.ViewHolder target, View source) {
        this.target = target;

        target.mTeamAverageLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_team_average_left, "field 'mTeamAverageLeft'", TextView.class);
        target.mTeamAverageRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_team_average_right, "field 'mTeamAverageRight'", TextView.class);
        target.mTeamAverageLable = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_team_average_lable, "field 'mTeamAverageLable'", TextView.class);
    }

    @Override
    public void unbind() {
        MDAheadTeamAverageDataViewProvider.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind hits the null check.
        this.target = null;

        target.mTeamAverageLeft = null;
        target.mTeamAverageRight = null;
        target.mTeamAverageLable = null;
    }
}
