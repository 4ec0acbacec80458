/*
 * Screen contract for collection pages covering the error and empty states and showing or hiding
 * progress.
 */
package com.tencent.nbagametime.component.collection;

import com.midavel.base.mvp.IView;

public interface CollectionView extends IView {

    void showError();

    void showEmpty();

    void showProgress();

    void hideProgress();

}
