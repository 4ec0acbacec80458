package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.model.beans.PlayerRes;

import java.util.List;

public interface PlayerView extends IView {

    /**
     * conferences is a raw List, so its element type is not checked at compile time.
     */
    void showPlayers(List<PlayerRes.Player> players, List conferences, String confer);
    Activity getActivity();

    /** The team roster tab's form: one team's players (null teamInfo: the whole list given). */
    default void showPlayers(List<PlayerRes.Player> players, TeamRes.TeamInfo teamInfo) {
    }

    /** The team roster tab's name for getActivity (a fragment cannot override the final one). */
    default Activity getHostActivity() {
        return getActivity();
    }

}
