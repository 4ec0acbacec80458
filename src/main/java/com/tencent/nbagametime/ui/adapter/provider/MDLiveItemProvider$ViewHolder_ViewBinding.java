/*
 * Fills the two ButterKnife-bound fields of a live-feed row's ViewHolder, the line text view and
 * the container layout, and nulls both on unbind; the holder's other views are found by its own
 * constructor. A missing id makes findRequiredViewAsType throw, and a second unbind throws because
 * target is already null.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDLiveItemProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDLiveItemProvider.ViewHolder target;

    public MDLiveItemProvider$ViewHolder_ViewBinding(MDLiveItemProvider.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvLine = Utils.findRequiredViewAsType(view, R.id.tv_match_detail_live_item_line, "field 'tvLine'", TextView.class);
        viewHolder.rlContainer = Utils.findRequiredViewAsType(view, R.id.rl_match_detail_live_item_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MDLiveItemProvider.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.tvLine = null;
        viewHolder.rlContainer = null;
    }
}
