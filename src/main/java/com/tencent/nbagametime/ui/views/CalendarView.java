package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.beans.CalendarMatchBeans;

/**
 * Calendar screen contract. It declares its own progress and empty methods; IView's are answered
 * through them.
 */
public interface CalendarView extends IView {

    void showMatches(CalendarMatchBeans data, String time);

    void showProgress();

    Context getContext();

    void hideProgress();

    void showEmptyView();

    /** The team calendar's presenter (NewTeamCalendarmatchPresenter) drives the view as an IView. */
    @Override
    default void showLoading() {
        showProgress();
    }

    @Override
    default void showError() {
        showEmptyView();
    }

    @Override
    default void showEmpty() {
        showEmptyView();
    }

}
