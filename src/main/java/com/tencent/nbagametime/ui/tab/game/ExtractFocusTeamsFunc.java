/*
 * Singleton Rx function that casts its argument to FocusTeamRes and returns that response's team
 * list through MyFocusTeamModel.extractTeams. Input of any other type fails with
 * ClassCastException.
 */
package com.tencent.nbagametime.ui.tab.game;

import com.tencent.nbagametime.model.FocusTeamRes;

import rx.functions.Func1;

final class ExtractFocusTeamsFunc implements Func1 {
    private static final ExtractFocusTeamsFunc instance = new ExtractFocusTeamsFunc();

    private ExtractFocusTeamsFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MyFocusTeamModel.extractTeams((FocusTeamRes) obj);
    }
}
