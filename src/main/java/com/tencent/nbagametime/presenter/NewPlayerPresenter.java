/*
 * Presenter that loads one player and passes the result to a NewPlayerView. createSubscription
 * gets the player observable from NewPlayerModel, moves delivery to the Android main thread and
 * subscribes this presenter. onData then casts the result to NewPlayerBean and hands it to
 * handleResult. If the bean has null data, the view shows its error state; otherwise it shows the
 * player.
 */
package com.tencent.nbagametime.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.nbagametime.model.NewPlayerModel;
import com.tencent.nbagametime.model.beans.NewPlayerBean;
import com.tencent.nbagametime.ui.views.NewPlayerView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewPlayerPresenter extends AbsPresenter {


    private static final String TAG = NewPlayerPresenter.class.getSimpleName();
    private NewPlayerModel model;
    private String playerId;

    public NewPlayerPresenter(NewPlayerView view, String playerId) {
        super(view);
        this.playerId = playerId;
        model = new NewPlayerModel(playerId);
    }

    @Override
    public Subscription createSubscription() {
        // The same playerId is given to the model's constructor and to load.
        return model.load(getActivity(), playerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    public Activity getActivity() {
        return ((NewPlayerView) view).getActivity();
    }

    @Override
    public void onData(Object result) {
        handleResult((NewPlayerBean) result);
    }

    /**
     * result itself must be non-null, because only its data is checked.
     */
    public void handleResult(NewPlayerBean result) {
        if (result.getData() == null) {
            Log.d(TAG, "result.getData()==null");
            ((NewPlayerView) view).showError();
        } else {
            Log.d(TAG, "getCnName()==" + result.getData().getCnName());
            ((NewPlayerView) view).showPlayer(result);
        }
    }

    @Override
    public Context getContext() {
        // The Context is the same view Activity that is used for loading.
        return this.getActivity();
    }
}
