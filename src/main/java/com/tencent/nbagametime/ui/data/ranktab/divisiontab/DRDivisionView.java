/*
 * View contract for showing the built division ranking items.
 */
package com.tencent.nbagametime.ui.data.ranktab.divisiontab;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface DRDivisionView extends IView {

    void showDivisionItems(Items items);
}
