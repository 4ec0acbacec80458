/*
 * Loads the player list through PlayerModel and groups it by team for a PlayerView.
 * createSubscription subscribes this presenter to the model's stream on the main thread. onData
 * casts each result to PlayerRes and calls showPlayers with no team, which rebuilds the static
 * PlayerRes.palyerMap that later calls with a team id read from.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;

import com.tencent.nbagametime.model.PlayerModel;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.ui.views.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PlayerPresenter extends AbsPresenter {
    private PlayerModel model = new PlayerModel();

    public PlayerPresenter(PlayerView view) {
        super(view);
    }

    @Override
    public void onData(Object o) {
        handleResponse((PlayerRes) o);
    }

    public void showPlayers(List<PlayerRes.Player> data, String team) {
        List<String> capitals = new ArrayList<>();
        // With no team, the static map is rebuilt by team id in arrival order: A and B of team 1
        // and C of team 2 give {1: [A, B], 2: [C]}.
        if (team == null) {
            PlayerRes.palyerMap = new HashMap<>();
            // 初始化数据
            for (int i = 0; i < data.size(); i++) {
                PlayerRes.Player player = data.get(i);
                List<PlayerRes.Player> pls = new ArrayList<>();
                if (PlayerRes.palyerMap.get(player.getTeamId()) != null) {
                    pls = PlayerRes.palyerMap.get(player.getTeamId());
                }
                pls.add(player);
                PlayerRes.palyerMap.put(player.getTeamId(), pls);
                // Each capital is kept once, in first-seen order: "K", "K", "L" give ["K", "L"].
                if (player != null && !capitals.contains(player.getCapital())) {
                    capitals.add(player.getCapital());
                }
            }
        } else {
            // Needs the map built by an earlier call with no team, and an entry for this team id.
            data = PlayerRes.palyerMap.get(team);
            for (int i = 0; i < data.size(); i++) {
                PlayerRes.Player player = data.get(i);
                if (player != null && !capitals.contains(player.getCapital())) {
                    capitals.add(player.getCapital());
                }
            }
        }
        ((PlayerView) view).showPlayers(data, capitals, team);
    }

    @Override
    public Subscription createSubscription() {
        return model.getPlayerList(getContext()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    @Override
    public Context getContext() {
        return ((PlayerView) view).getActivity();
    }

    public void handleResponse(PlayerRes res) {
        showPlayers(res.getData(), null);
    }
}
