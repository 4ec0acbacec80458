/*
 * Game list screen contract; it does not extend IView, so it declares its own loading, empty and
 * error calls.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.GameListBean;

import java.util.List;

public interface GameListView {

    void showGames(List<GameListBean.TheGameModel> list, String serverUpdate);

    /**
     * Second form of showGames that also carries a hasMore flag beside the list and serverUpdate.
     */
    void showGamesPaged(List<GameListBean.TheGameModel> list, boolean hasMore, String serverUpdate);

    Fragment getFragment();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
