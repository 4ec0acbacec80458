/*
 * Presenter that fetches team data for a NewTeamView. Its Activity comes from the view's
 * getHostActivity. createSubscription subscribes this presenter to NewTeamModel.fetchTeam, with
 * delivery on the Android main thread. handleResult shows the error state when data is null;
 * otherwise it logs the team name and calls showTeam.
 */
package com.tencent.nbagametime.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.nbagametime.model.NewTeamModel;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.ui.views.NewTeamView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewTeamPresenter extends AbsPresenter {
    private static final String TAG = NewTeamPresenter.class.getSimpleName();
    private NewTeamModel model;
    private String teamId;

    public NewTeamPresenter(NewTeamView view, String teamId) {
        super(view);
        this.teamId = teamId;
        model = new NewTeamModel(teamId);
    }

    @Override
    public Subscription createSubscription() {
        // teamId is passed both to the NewTeamModel constructor and to fetchTeam.
        return model.fetchTeam(getActivity(), teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    public Activity getActivity() {
        return ((NewTeamView) view).getHostActivity();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }


    @Override
    public void onData(Object result) {
        handleResult((NewTeamBean) result);
    }

    public void handleResult(NewTeamBean result) {
        if (result.getData() == null) {
            Log.d(TAG, "result.getData()==null");
            ((NewTeamView) view).showError();
        } else {
            // getBaseInfo must be non-null whenever data is present, or this line throws before
            // showTeam runs.
            Log.d(TAG, "getCnName()==" + result.getData().getBaseInfo().getTeamName());
            ((NewTeamView) view).showTeam(result);
        }
    }
}
