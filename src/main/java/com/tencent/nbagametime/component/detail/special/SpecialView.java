/*
 * View callback that receives the list items to show along with moreUrl.
 */
package com.tencent.nbagametime.component.detail.special;

import com.midavel.base.mvp.IView;

import me.drakeet.multitype.Items;

public interface SpecialView extends IView {

    void updateView(Items newsItems, String moreUrl);
}
