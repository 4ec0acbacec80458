/*
 * Adapts the model's cacheItems to an Action1 by casting its argument to HashMap; an argument of
 * any other type throws ClassCastException.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import java.util.HashMap;

import rx.functions.Action1;

final class TeamMsgModelCacheItemsAction implements Action1 {
    private final TeamMsgModel model;

    TeamMsgModelCacheItemsAction(TeamMsgModel model) {
        this.model = model;
    }

    @Override
    public void call(Object obj) {
        this.model.cacheItems((HashMap) obj);
    }
}
