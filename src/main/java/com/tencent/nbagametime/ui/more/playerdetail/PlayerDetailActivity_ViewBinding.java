/*
 * Looks up the player detail screen's views inside a given root view and stores each one in a
 * field of the activity, then sets those fields back to null on unbind. The constructor must run
 * before the activity reads any of these fields. The held target is the only state the two methods
 * share, and unbind may succeed only once per binding.
 */
package com.tencent.nbagametime.ui.more.playerdetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

import me.panpf.sketch.SketchImageView;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks this binding as already cleared.
     */
    private PlayerDetailActivity target;

    /**
     * Must be called on the UI thread; each lookup throws when the id is missing from source or
     * the view is not of the requested class, so a layout lacking any of these ids aborts the
     * whole binding.
     */
    @UiThread
    public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target, View source) {
        this.target = target;

        // The quoted field description appears only in the failure message for this lookup.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
        target.mPlayerLogo = Utils.findRequiredViewAsType(source, R.id.new_player_logo, "field 'mPlayerLogo'", SketchImageView.class);
        target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.new_player_team, "field 'mTeamLogo'", SketchImageView.class);
        target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.new_player_name, "field 'mPlayerName'", TextView.class);
        target.mJerseyNum = Utils.findRequiredViewAsType(source, R.id.new_player_jerseyNum, "field 'mJerseyNum'", TextView.class);
        target.mPlayerEngName = Utils.findRequiredViewAsType(source, R.id.new_player_english_name, "field 'mPlayerEngName'", TextView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.new_player_TeamName, "field 'mTeamName'", TextView.class);
        target.mTeamPosition = Utils.findRequiredViewAsType(source, R.id.new_player_TeamPosition, "field 'mTeamPosition'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.new_player_height, "field 'mHeight'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.new_player_weight, "field 'mWeight'", TextView.class);
        target.mBirthDate = Utils.findRequiredViewAsType(source, R.id.new_player_birthDate, "field 'mBirthDate'", TextView.class);
        target.mDraftYear = Utils.findRequiredViewAsType(source, R.id.new_player_draftYear, "field 'mDraftYear'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRlChange = Utils.findRequiredViewAsType(source, R.id.collapsing_layout_match_detail, "field 'mRlChange'", CollapsingToolbarLayout.class);
        target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.new_player_rl, "field 'mAllLayout'", RelativeLayout.class);
        // Looked up without a type check, so mEggAnchor holds a plain View of whatever class the
        // layout uses.
        target.mEggAnchor = Utils.findRequiredView(source, R.id.new_player_all, "field 'mEggAnchor'");
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    }

    /**
     * Subclasses that override this must call it, or the fields below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlayerDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above rejects any later call.
        this.target = null;

        // Nulling every field drops the activity's references to the bound views after unbinding.
        target.mBtnBack = null;
        target.mPlayerLogo = null;
        target.mTeamLogo = null;
        target.mPlayerName = null;
        target.mJerseyNum = null;
        target.mPlayerEngName = null;
        target.mTeamName = null;
        target.mTeamPosition = null;
        target.mHeight = null;
        target.mWeight = null;
        target.mBirthDate = null;
        target.mDraftYear = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mRlChange = null;
        target.mAllLayout = null;
        target.mEggAnchor = null;
        target.mFlowLayout = null;

    }
}
