/*
 * View callbacks for a screen that shows progress, error or empty states, lists Items, and gets an
 * onDataSame notice.
 */
package com.tencent.nbagametime.component.team.attention;

import com.midavel.base.mvp.IView;

import me.drakeet.multitype.Items;

public interface FView extends IView {

    void showProgress();

    void hideProgress();

    void showError();

    void showEmpty();

    void updateView(Items items);

    void onDataSame();
}
