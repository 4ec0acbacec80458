/*
 * Contract for a screen that displays the info presenter's multitype rows.
 */
package com.tencent.nbagametime.ui.latest.info;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface InfoView extends IView {

    void showItems(Items nbaItems);

}
