/*
 * Binds the team info fragment's stat, list, scroll and container views to its fields, and clears
 * them on unbind. The constructor takes the fragment as source and the inflated root as target,
 * then finds each view by id, casts it to the field's type and assigns it. unbind nulls the same
 * nineteen fields and the fragment reference, and it can succeed only once per binding.
 */
package com.tencent.nbagametime.ui.more.teamdetail.infotab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class TDFragment_info_ViewBinding implements Unbinder {
    /**
     * The bound fragment; null once unbind has run, which makes any further unbind call throw.
     */
    private TDFragment_info fragment;

    /**
     * Every view is required. A missing id or a wrong type stops binding with an exception naming
     * the field, so the layout must contain all nineteen views before the fragment can use any of
     * them.
     */
    public TDFragment_info_ViewBinding(TDFragment_info source, View target) {
        this.fragment = source;
        source.pointOne = Utils.findRequiredViewAsType(target, R.id.textView_point_one, "field 'pointOne'", TextView.class);
        source.pointAverage = Utils.findRequiredViewAsType(target, R.id.textView_average_point, "field 'pointAverage'", TextView.class);
        source.pointTwo = Utils.findRequiredViewAsType(target, R.id.textView_point_two, "field 'pointTwo'", TextView.class);
        source.assistAverage = Utils.findRequiredViewAsType(target, R.id.textView_average_assist, "field 'assistAverage'", TextView.class);
        source.pointThree = Utils.findRequiredViewAsType(target, R.id.textView_point_three, "field 'pointThree'", TextView.class);
        source.reboundAverage = Utils.findRequiredViewAsType(target, R.id.textView_average_rebound, "field 'reboundAverage'", TextView.class);
        source.pointFour = Utils.findRequiredViewAsType(target, R.id.textView_point_four, "field 'pointFour'", TextView.class);
        source.blockAverag = Utils.findRequiredViewAsType(target, R.id.textView_average_block, "field 'blockAverag'", TextView.class);
        source.pointFive = Utils.findRequiredViewAsType(target, R.id.textView_point_five, "field 'pointFive'", TextView.class);
        source.stealAverag = Utils.findRequiredViewAsType(target, R.id.textView_average_steal, "field 'stealAverag'", TextView.class);
        source.pointSix = Utils.findRequiredViewAsType(target, R.id.textView_point_six, "field 'pointSix'", TextView.class);
        source.pointOpponent = Utils.findRequiredViewAsType(target, R.id.textView_opponent_point, "field 'pointOpponent'", TextView.class);
        source.mContent = Utils.findRequiredViewAsType(target, R.id.textView_content, "field 'mContent'", TextView.class);
        // This id is taken from com.jalmetec.function.R rather than the app's R, so the list in
        // the layout must carry that id.
        source.mRecyclerView = Utils.findRequiredViewAsType(target, com.jalmetec.function.R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        source.mFlowLayout = Utils.findRequiredViewAsType(target, R.id.FlowLayout, "field 'mFlowLayout'", FlowLayout.class);
        source.mScrollView = Utils.findRequiredViewAsType(target, R.id.scroll_view_team_detail, "field 'mScrollView'", NestedScrollView.class);
        source.mTitleData = Utils.findRequiredViewAsType(target, R.id.textView_tilte2, "field 'mTitleData'", TextView.class);
        source.mTitlePlayer = Utils.findRequiredViewAsType(target, R.id.textView_player, "field 'mTitlePlayer'", TextView.class);
        source.mRlPlayer = Utils.findRequiredViewAsType(target, R.id.rl_team_detail_info_player_container, "field 'mRlPlayer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local so its fields can still be cleared after the shared
        // reference is set to null.
        TDFragment_info target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled first so that a repeat call fails at the check above. The field resets drop
            // the fragment's hold on the views while the fragment object lives on.
            this.fragment = null;
            target.pointOne = null;
            target.pointAverage = null;
            target.pointTwo = null;
            target.assistAverage = null;
            target.pointThree = null;
            target.reboundAverage = null;
            target.pointFour = null;
            target.blockAverag = null;
            target.pointFive = null;
            target.stealAverag = null;
            target.pointSix = null;
            target.pointOpponent = null;
            target.mContent = null;
            target.mRecyclerView = null;
            target.mFlowLayout = null;
            target.mScrollView = null;
            target.mTitleData = null;
            target.mTitlePlayer = null;
            target.mRlPlayer = null;
        }
    }
}
