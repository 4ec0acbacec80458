/*
 * The presenter's view contract: show built items with title, supply the column.
 */
package com.tencent.nbagametime.ui.latest.detail.special;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface SpecialView extends IView {
    void showItems(Items items, String title);

    String getColumn();
}
