/*
 * Binds the two team names, the two logo images and the two side layouts of a team row holder by
 * id, and nulls all six on unbind. unbind may be called only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDAheadTeamSimpleViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDAheadTeamSimpleViewProvider.ViewHolder target;

    /**
     * Logos are cast to NBAImageView and the side containers to RelativeLayout, so the layout must
     * use those types at these ids; a missing or mistyped view fails with the quoted field name.
     */
    public MDAheadTeamSimpleViewProvider$ViewHolder_ViewBinding(MDAheadTeamSimpleViewProvider.ViewHolder target, View source) {
        this.target = target;

        target.mLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_left_team_name, "field 'mLeftTeamName'", TextView.class);
        target.mLeftTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_ahead_left_team_logo, "field 'mLeftTeamLogo'", NBAImageView.class);
        target.mRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_right_team_name, "field 'mRightTeamName'", TextView.class);
        target.mRightTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_ahead_right_team_logo, "field 'mRightTeamLogo'", NBAImageView.class);
        target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.rl_match_detail_ahead_left_view, "field 'mLeftLayout'", RelativeLayout.class);
        target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.rl_match_detail_ahead_right_view, "field 'mRightLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field first makes a second unbind throw
        // instead of clearing again.
        MDAheadTeamSimpleViewProvider.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeftTeamName = null;
        target.mLeftTeamLogo = null;
        target.mRightTeamName = null;
        target.mRightTeamLogo = null;
        target.mLeftLayout = null;
        target.mRightLayout = null;
    }
}
