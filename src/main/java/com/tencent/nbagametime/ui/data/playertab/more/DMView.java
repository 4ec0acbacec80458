/*
 * View contract through which DMPresenter delivers a loaded stat list.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface DMView extends IView {
    void showItems(Items items);
}
