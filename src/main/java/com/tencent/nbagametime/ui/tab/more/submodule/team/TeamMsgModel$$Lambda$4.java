package com.tencent.nbagametime.ui.tab.more.submodule.team;

import java.util.HashMap;

import rx.functions.Action1;

final class TeamMsgModel$$Lambda$4 implements Action1 {
    private final TeamMsgModel arg$1;

    TeamMsgModel$$Lambda$4(TeamMsgModel teamMsgModel) {
        this.arg$1 = teamMsgModel;
    }

    @Override
    public void call(Object obj) {
        // Hands the fetched map to cacheItems, which stores only the entries named in missingIds.
        this.arg$1.cacheItems((HashMap) obj);
    }
}
