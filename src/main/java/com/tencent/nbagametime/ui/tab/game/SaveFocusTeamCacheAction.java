/*
 * Singleton Rx action that casts its argument to FocusTeamRes and stores it under
 * MyFocusTeamModel.TAG through saveCache. Input of any other type fails with ClassCastException.
 */
package com.tencent.nbagametime.ui.tab.game;

import com.tencent.nbagametime.model.FocusTeamRes;

import rx.functions.Action1;

final class SaveFocusTeamCacheAction implements Action1 {
    private static final SaveFocusTeamCacheAction instance = new SaveFocusTeamCacheAction();

    private SaveFocusTeamCacheAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MyFocusTeamModel.saveCache((FocusTeamRes) obj);
    }
}
