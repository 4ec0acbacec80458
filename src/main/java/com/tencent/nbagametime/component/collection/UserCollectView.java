/*
 * Gives the same four state callbacks as CollectionView, and also extends DataListFetchListener,
 * so one implementer receives both kinds of callback.
 */
package com.tencent.nbagametime.component.collection;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.component.sdk.DataListFetchListener;

/**
 * 用户收藏回调接口
 */
public interface UserCollectView extends IView,DataListFetchListener {

    void showError();

    void showEmpty();

    void showProgress();

    void hideProgress();

}
