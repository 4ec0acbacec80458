/*
 * Loads team info through TeamModel and shows it on a TeamView. createSubscription subscribes this
 * presenter to the model's stream on the Android main thread, and onData passes each result to
 * showTeams.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;

import com.tencent.nbagametime.model.TeamModel;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.ui.views.TeamView;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TeamPresenter extends AbsPresenter {
    private TeamModel model = new TeamModel();

    public TeamPresenter(TeamView view) {
        super(view);
    }

    @Override
    public void onData(Object o) {
        showTeams((List<TeamRes.TeamInfo>) o);
    }

    @Override
    public Subscription createSubscription() {
        return model.loadTeams(getContext()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    @Override
    public Context getContext() {
        return ((TeamView)view).getActivity();
    }

    public void showTeams(List<TeamRes.TeamInfo> data) {
        // A list that ListUtil.isEmpty judges empty shows the error state instead of the teams.
        if (ListUtil.isEmpty(data)) {
            ((TeamView)view).showError();
        }else {
            ((TeamView)view).showTeams(data);
        }
    }
}
