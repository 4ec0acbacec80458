package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.PRRes;

/**
 * The playoff ranking screen as PRPresenter drives it (the first commit names it in no file; written
 * from that caller): the host activity, loading, error and empty states, and the ranking to show.
 */
public interface PRView {

    Activity getHostActivity();

    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

    void showData(PRRes.Data data);
}
