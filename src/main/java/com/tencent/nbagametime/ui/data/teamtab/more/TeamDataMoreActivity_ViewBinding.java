/*
 * Assigns the back label, title, tab strip and pager fields of TeamDataMoreActivity from its
 * content view, and clears them on unbind. Each lookup requires a view of the given id and type
 * and throws if none matches. unbind can run once, and any later call throws
 * IllegalStateException.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class TeamDataMoreActivity_ViewBinding implements Unbinder {
    private TeamDataMoreActivity target;

    public TeamDataMoreActivity_ViewBinding(TeamDataMoreActivity target, View source) {
        this.target = target;

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_team_data_more_tabcontainer, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager_team_data_more, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TeamDataMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the null check above.
        this.target = null;

        target.mTvBack = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mPager = null;
    }
}
