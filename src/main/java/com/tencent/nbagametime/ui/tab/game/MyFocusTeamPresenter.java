/*
 * Connects MyFocusTeamView to MyFocusTeamModel. createSubscription requests the focus teams with
 * the view's context, applies RxSchedulers.applySchedulers, and subscribes the presenter itself.
 * The presenter's onData then forwards each team list to the view.
 */
package com.tencent.nbagametime.ui.tab.game;

import android.content.Context;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.presenter.AbsPresenter;
import com.tencent.nbagametime.ui.views.MyFocusTeamView;
import com.tencent.nbagametime.utils.RxSchedulers;

import java.util.List;

import rx.Subscription;

public class MyFocusTeamPresenter extends AbsPresenter{
    private MyFocusTeamModel model;

    public MyFocusTeamPresenter(MyFocusTeamView iView) {
        super(iView);
        model = new MyFocusTeamModel();
    }

    @Override
    public Subscription createSubscription() {
        return model.loadFocusTeams(getContext())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this);
    }

    @Override
    public void onData(Object event) {
        // The model has already mapped each item to List<FocusTeam>, so this cast matches what
        // loadFocusTeams emits.
        showFocusTeams((List<FocusTeam>) event);
    }

    @Override
    public Context getContext() {
        return ((MyFocusTeamView) view).getViewContext();
    }

    public void showFocusTeams(List<FocusTeam> focusTeams) {
        // App.focusTeamCount is updated only for a non-null list, but a null list is still passed
        // on to the view.
        if (focusTeams != null) App.focusTeamCount = focusTeams.size();
        ((MyFocusTeamView) view).showFocusTeams(focusTeams);
    }

}
