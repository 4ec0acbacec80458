package com.tencent.nbagametime.component.collection;

import com.midavel.base.mvp.rx.RxPresenter;

/**
 * title: 收藏presenter
 */

public final class CollectionPresenter extends RxPresenter<CollectionView> {
}
