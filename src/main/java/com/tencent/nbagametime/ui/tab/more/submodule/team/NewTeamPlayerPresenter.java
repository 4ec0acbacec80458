/*
 * Connects a PlayerView to NewTeamPlayerModel. It loads either all players or cache-then-network
 * team players, depending on whether a team id was given, and delivers results on the Android main
 * thread. It then turns the model's stored PlayerRes into either a player list or the empty view.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.content.Context;

import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.presenter.AbsPresenter;
import com.tencent.nbagametime.ui.views.PlayerView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewTeamPlayerPresenter extends AbsPresenter {

    private NewTeamPlayerModel model;

    private String teamId;

    @Override
    public void onData(Object object) {
        onPlayerResult((PlayerRes) object);
    }

    public NewTeamPlayerPresenter(PlayerView view, String teamId) {
        super(view);
        this.teamId = teamId;
        model = new NewTeamPlayerModel();
    }

    @Override
    public Subscription createSubscription() {
        // An empty team id loads every player from the network only; otherwise the cache is tried
        // first.
        return StrUtil.isEmpty(teamId) ? model.loadAllPlayers(getContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NewTeamPlayerPresenter.this)
                : model.loadTeamPlayers(getContext(), teamId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(NewTeamPlayerPresenter.this);//cache first
    }

    @Override
    public Context getContext() {
        return ((PlayerView) view).getHostActivity();
    }

    /**
     * The emitted res is not used: the model stored it in doOnNext before the item reached here,
     * so showPlayers reads it back from the model.
     */
    public void onPlayerResult(PlayerRes res) {
        showPlayers((TeamRes.TeamInfo) null);
    }

    public void showPlayers(TeamRes.TeamInfo teamInfo) {

        List<PlayerRes.Player> tmpPlayers = new ArrayList<>();
        PlayerRes playerRes = model.getPlayerRes();

        // With no teamInfo, the whole data list is shown, which in team mode is already filtered
        // to one team. With teamInfo, the list comes from teamPlayerMap under teamInfo.teamId.
        if (teamInfo == null && playerRes != null && !ListUtil.isEmpty(playerRes.getData())) {
            tmpPlayers.addAll(playerRes.getData());
        } else if (teamInfo != null && playerRes != null && playerRes.teamPlayerMap != null) {
            List<PlayerRes.Player> teamPlayer = model.getPlayerRes().teamPlayerMap.get(teamInfo.teamId);
            if (!ListUtil.isEmpty(teamPlayer)) {
                tmpPlayers.addAll(teamPlayer);
            }
        }

        if (ListUtil.isEmpty(tmpPlayers)) {
            ((PlayerView) view).showEmpty();
        } else {
            ((PlayerView) view).showPlayers(tmpPlayers, teamInfo);
        }
    }
}
