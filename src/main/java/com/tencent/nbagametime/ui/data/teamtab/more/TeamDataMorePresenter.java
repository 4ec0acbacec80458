/*
 * Presenter for TeamDataMoreActivity, with no behavior beyond RxPresenter.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import com.jalmetec.library.mvp.rx.RxPresenter;

class TeamDataMorePresenter extends RxPresenter<TeamDataMoreView> {

}
