/*
 * Binds and releases the LeaderboardActivity's @BindView fields. The constructor assigns each view
 * found in the source root, and unbind clears them, after which the binding cannot be used again.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

/**
 * 排行榜
 */

public class LeaderboardActivity_ViewBinding implements Unbinder{

    /**
     * Set to null by unbind, which marks the binding as spent and makes a second unbind throw.
     */
    private LeaderboardActivity target;

    public LeaderboardActivity_ViewBinding(LeaderboardActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes ButterKnife throw with the quoted field name, so
        // activity_leaderboard must keep these ids and types.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_leaderboard_tabcontainer, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.leadborder_fragmentcontainer, "field 'mViewPager'", ViewPager.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        target.mDropDown = Utils.findRequiredViewAsType(source, R.id.iv_drop_dow, "field 'mDropDown'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'mBack'", TextView.class);
        // Looked up as a plain View because the activity only needs it as a layout reference,
        // which it passes to LeaderbordDialog.
        target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");

    }


    @Override
    public void unbind() {
        LeaderboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.rightIcon = null;
        target.mTitle = null;
        target.mDropDown = null;
        target.mBack = null;
        target.titleLayout = null;
    }
}
