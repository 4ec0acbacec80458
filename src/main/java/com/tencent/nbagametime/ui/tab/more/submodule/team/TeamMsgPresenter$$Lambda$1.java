package com.tencent.nbagametime.ui.tab.more.submodule.team;

import java.util.List;

import rx.functions.Action1;

final class TeamMsgPresenter$$Lambda$1 implements Action1 {
    private final TeamMsgPresenter arg$1;

    TeamMsgPresenter$$Lambda$1(TeamMsgPresenter TeamMsgPresenter) {
        this.arg$1 = TeamMsgPresenter;
    }

    @Override
    public void call(Object obj) {
        // Passes the loaded list straight to renderList, which shows it without touching the page
        // counter.
        this.arg$1.renderList((List) obj);
    }
}
