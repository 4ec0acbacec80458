/*
 * View callback receiving one page of items, flagged when cached.
 */
package com.tencent.nbagametime.ui.latest.toutiao;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface TView extends IView {
    void showItems(int page, Items items, boolean fromCache);
}
