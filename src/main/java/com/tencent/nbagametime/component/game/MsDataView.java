/*
 * View contract that receives a fully built multitype Items list ready to show.
 */
package com.tencent.nbagametime.component.game;

import com.midavel.base.mvp.IView;

import me.drakeet.multitype.Items;

public interface MsDataView extends IView {
    void showItems(Items items);
}
