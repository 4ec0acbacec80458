/*
 * Adapts presenter.renderList to an Action1 by casting its argument to List, which passes the
 * items to the view; an argument of any other type throws ClassCastException.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import java.util.List;

import rx.functions.Action1;

final class TeamMsgPresenterRenderListAction implements Action1 {
    private final TeamMsgPresenter presenter;

    TeamMsgPresenterRenderListAction(TeamMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        this.presenter.renderList((List) obj);
    }
}
