/*
 * Presenter that fetches a team's roster for a NewTeanPlayerView that is hosted in a Fragment. The
 * model is built without the team id, so the id reaches it only through fetchPlayers. Results are
 * observed on the main thread and pass from onData to handleResult. A null data list shows the
 * error state, and any other list goes to showTeamPlayer.
 */
package com.tencent.nbagametime.presenter;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.tencent.nbagametime.model.NewTeamPlayerModel;
import com.tencent.nbagametime.model.beans.NewTeamPlayerBean;
import com.tencent.nbagametime.ui.views.NewTeanPlayerView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewTeamPlayerPresenter extends AbsPresenter {
    private static final String TAG = NewTeamPlayerPresenter.class.getSimpleName();
    private NewTeamPlayerModel model;
    private String teamId;

    public NewTeamPlayerPresenter(NewTeanPlayerView view, String teamId) {
        super(view);
        this.teamId = teamId;
        model = new NewTeamPlayerModel();
    }

    @Override
    public Subscription createSubscription() {
        // The model receives the view's Fragment rather than an Activity.
        return model.fetchPlayers(getFragment(), teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }


    private Fragment getFragment() {
        return ((NewTeanPlayerView) view).getFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public Activity getActivity() {
        // Fragment.getActivity returns null while the fragment is not attached, and getContext
        // returns the same value.
        return ((NewTeanPlayerView) view).getFragment().getActivity();
    }

    @Override
    public void onData(Object result) {
        handleResult((NewTeamPlayerBean) result);
    }


    public void handleResult(NewTeamPlayerBean result) {
        if (result.getData() == null) {
            Log.d(TAG, "result.getData()==null");
            ((NewTeanPlayerView) view).showError();
        } else {
            // This guard keeps get(0) from running on an empty list. An empty roster still reaches
            // showTeamPlayer, not showError.
            if (!result.getData().isEmpty()) {
                Log.d(TAG, "getCnName()==" + result.getData().get(0).getCnName());
            }
            ((NewTeanPlayerView) view).showTeamPlayer(result);
        }
    }
}
