/*
 * Header view holder for headline items that wraps a supplied view and adds no behaviour.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;

import com.tencent.nbagametime.model.beans.LatestBean;

public class LatestHeadLineHeaderVH extends BaseRvViewHolder<LatestBean.Item> {

    public LatestHeadLineHeaderVH(View itemView) {
        super(itemView);
    }
}
