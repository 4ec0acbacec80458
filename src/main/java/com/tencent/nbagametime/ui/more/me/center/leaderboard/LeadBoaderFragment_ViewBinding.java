/*
 * Binds and releases the LeadBoaderFragment's @BindView fields. The constructor looks up each view
 * in the given root by id and assigns it to the fragment. unbind clears them, and it can run only
 * once per binding.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

/**
 * 排行榜Fragment的视图绑定
 */

public class LeadBoaderFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields. It is set to null on unbind to mark the
     * binding as used up.
     */
    private LeadBoaderFragment target;

    /**
     * ButterKnife's findRequiredViewAsType fails with an exception naming the field when an id is
     * missing from the layout or has a different view type. A layout change must therefore keep
     * all eight ids with these types.
     */
    public LeadBoaderFragment_ViewBinding(LeadBoaderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.leadbord_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.myLeaderbordBtn = Utils.findRequiredViewAsType(source, R.id.my_leader_board_btn, "field 'myLeaderbordBtn'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlowLayout'", FlowLayout.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.my_leader_board_bottom, "field 'mBottom'", RelativeLayout.class);
        target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_qmq_img, "field 'mMyImage'", NBAImageView.class);
        target.mMyposition = Utils.findRequiredViewAsType(source, R.id.my_position, "field 'mMyposition'", TextView.class);
        target.mPositionNum = Utils.findRequiredViewAsType(source, R.id.my_position_num, "field 'mPositionNum'", TextView.class);
        target.mActiveValue = Utils.findRequiredViewAsType(source, R.id.my_active_value, "field 'mActiveValue'", TextView.class);
    }

    @Override
    public void unbind() {
        LeadBoaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.myLeaderbordBtn = null;
        target.mFlowLayout = null;
        target.mBottom = null;
        target.mMyImage = null;
        target.mMyposition = null;
        target.mPositionNum = null;
        target.mActiveValue = null;
    }
}
