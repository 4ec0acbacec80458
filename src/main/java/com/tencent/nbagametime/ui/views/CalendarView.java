package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.beans.CalendarMatchBeans;

/**
 * Calendar screen contract. Unlike most views here, it does not extend IView and declares its own
 * progress and empty methods.
 */
public interface CalendarView {

    void showMatches(CalendarMatchBeans data, String time);

    void showProgress();

    Context getContext();

    void hideProgress();

    void showEmptyView();

}
