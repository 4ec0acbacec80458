/*
 * View contract through which the segment presenter delivers its built leaderboard items.
 */
package com.tencent.nbagametime.ui.data.playertab.segment;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface SView extends IView {
    void showSegmentItems(Items items);
}
