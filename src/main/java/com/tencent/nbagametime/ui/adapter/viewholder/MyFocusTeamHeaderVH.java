/*
 * Header row holder that only wraps the given view and adds no binding of its own.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;

import com.tencent.nbagametime.model.beans.GameListBean;

public class MyFocusTeamHeaderVH extends BaseRvViewHolder<GameListBean.TheGameModel> {

    public MyFocusTeamHeaderVH(View itemView) {
        super(itemView);
    }
}
