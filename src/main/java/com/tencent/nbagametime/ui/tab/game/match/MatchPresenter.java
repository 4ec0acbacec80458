/*
 * Loads the calendar navigation bar for the date set on it and passes each received bar to the
 * view; because getNavBar concatenates cache and network, showNavBar can be called twice for one
 * load.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import android.content.Context;

import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

public class MatchPresenter extends MatchContract.Presenter {
    private String date;

    public void loadNavBar() {
        view.showLoading();
        // When checkNetwork returns true, nothing is subscribed, though showLoading has already
        // been called.
        if (RxUtils.checkNetwork(getViewContext(), view)) {
            return;
        }

        rxManager.add(model.getNavBar(getViewContext(), getDate())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<GameBean>(view) {
                    @Override
                    public void onSuccess(GameBean gameBean) {
                        view.showNavBar(gameBean);
                    }
                })
        );

    }

    public Context getViewContext() {
        return view.getViewContext();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
