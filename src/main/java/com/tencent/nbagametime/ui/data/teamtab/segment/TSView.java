/*
 * Contract the team segment presenter drives: IView plus showItems for the built list.
 */
package com.tencent.nbagametime.ui.data.teamtab.segment;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface TSView extends IView {
    void showItems(Items items);
}
