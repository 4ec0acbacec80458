/*
 * Single-game screen contract, outside IView, that receives one GameBean and exposes its Fragment.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.GameBean;

public interface GameView{

    void showGame(GameBean game);

    /**
     * setLoading and setRefreshing each take a flag, while showLoading and hideLoading below
     * switch state by which one is called.
     */
    void setLoading(boolean isRefreshing);

    void setRefreshing(boolean fresh);

    Fragment getFragment();

    void showLoading();

    void hideLoading();

}
