/*
 * Receives built ranking Items; loading and error calls come from IView.
 */
package com.tencent.nbagametime.ui.data.ranktab.uniontab;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface DRUnionView extends IView {

    void showItems(Items items);

}
