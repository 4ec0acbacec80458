/*
 * Declares view callbacks for progress, error and empty states, plus one that redraws from a
 * non-null multitype Items list.
 */
package com.tencent.nbagametime.component.game.newschedule.schedulelist;

import com.midavel.base.mvp.IView;

import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public interface DayScheduleListView extends IView{
    void showProgress();
    void hideProgress();
    void showError();
    void showEmpty();
    void updateView(@NotNull Items items);
}
