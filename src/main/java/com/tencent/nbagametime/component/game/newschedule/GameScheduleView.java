/*
 * Declares view callbacks for progress, error and empty states, plus one that receives a non-null
 * team id.
 */
package com.tencent.nbagametime.component.game.newschedule;

import com.midavel.base.mvp.IView;

import org.jetbrains.annotations.NotNull;

public interface GameScheduleView extends IView{
    void showProgress();
    void hideProgress();
    void showError();
    void showEmpty();
    void onFetchTeamId(@NotNull String teamId);
}
