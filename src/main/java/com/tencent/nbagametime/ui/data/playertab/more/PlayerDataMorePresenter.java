/*
 * Empty presenter backing PlayerDataMoreActivity; the base class supplies all behaviour.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import com.jalmetec.library.mvp.rx.RxPresenter;

class PlayerDataMorePresenter extends RxPresenter<PlayerDataMoreView> {
}
