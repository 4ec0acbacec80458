/*
 * Presenter for the data screen, adding no behaviour to `RxPresenter`.
 */
package com.tencent.nbagametime.ui.data;

import com.jalmetec.library.mvp.rx.RxPresenter;

class DataPresenter extends RxPresenter<DataIView> {
}
