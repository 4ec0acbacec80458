/*
 * Receives a team-stat ranking as Items; loading and error states come from IView.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface TDMView extends IView {

    void showItems(Items items);

}
