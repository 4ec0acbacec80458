package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.PlayerRes;

import java.util.List;

public interface PlayerView extends IView {

    /**
     * conferences is a raw List, so its element type is not checked at compile time.
     */
    void showPlayers(List<PlayerRes.Player> players, List conferences, String confer);
    Activity getActivity();

}
