/*
 * Presenter for a scoreboard list view that fetches the mini scoreboard for a date and reports to
 * the view through a weak reference. onBind must come first, because it sets the network interface
 * and the view reference that the load methods need. unBind clears them, so later loads are
 * skipped and callbacks only dismiss the progress indicator. Each load method replaces the active
 * request and shows progress, and the callbacks pass the day's games, a no-data notice or the
 * error to the view.
 */
package com.midavel.sib.viewmodels;

import androidx.fragment.app.Fragment;

import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.ScoreBoardListContract;
import com.midavel.sib.models.GameDate;
import com.midavel.sib.models.MiniScoreBoard;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.midavel.sib.network.StatsInABox;
import com.midavel.sib.utility.ProgressHandler;

import java.lang.ref.WeakReference;

public final class ScoreBoardListViewModel
        implements ScoreBoardListContract.presenter, ResponseCallback<MiniScoreBoard> {

    public WeakReference<ScoreBoardListContract.View> viewRef;
    public Request<MiniScoreBoard> request;
    public StatsInABox networkInterface;

    public ScoreBoardListViewModel() {

    }

    @Override
    public void loadNewDate(String date) {
        if (this.viewRef != null) {
            // A request that is still active is cancelled before the field is replaced by the new
            // one.
            if (this.request != null && !this.request.isCanceled()) {
                this.request.cancel();
            }
            this.request = networkInterface.getMiniScoreBoard(date, this);
            // The view is cast to Fragment to reach its child fragment manager, so the bound view
            // must be a Fragment.
            ProgressHandler.showProgress(((Fragment) viewRef.get()).getChildFragmentManager());
        }
    }

    @Override
    public void loadNextDate(String date) {
        if (this.viewRef != null) {
            if (this.request != null && !this.request.isCanceled()) {
                this.request.cancel();
            }
            this.request = networkInterface.getMiniScoreBoard(date, this);
            ProgressHandler.showProgress(((Fragment) viewRef.get()).getChildFragmentManager());
        }
    }

    @Override
    public void loadPreviousDate(String date) {
        if (this.viewRef != null) {
            if (this.request != null && !this.request.isCanceled()) {
                this.request.cancel();
            }
            this.request = networkInterface.getMiniScoreBoard(date, this);
            ProgressHandler.showProgress(((Fragment) viewRef.get()).getChildFragmentManager());
        }
    }

    @Override
    public void onBind(ScoreBoardListContract.View view) {
        ProgressHandler.showProgress(((Fragment) view).getChildFragmentManager());
        this.networkInterface = SibManager.getInstance().getNetworkInterface();
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void unBind() {

        this.request = null;
        this.networkInterface = null;
        this.viewRef = null;

    }

    @Override
    public void onSuccess(Response<MiniScoreBoard> response) {

        GameDate gameDate = response.getData().getToday();
        ProgressHandler.dismissProgressDialog();
        // A date with no games goes to onNoData instead of onGameLoaded, and nothing reaches the
        // view once unBind has cleared the reference.
        if (this.viewRef != null && !gameDate.getGames().isEmpty()) {
            this.viewRef.get().onGameLoaded(gameDate);
        } else if (this.viewRef != null) {
            this.viewRef.get().onNoData(gameDate);
        }

    }

    @Override
    public void onError(SibError error) {
        ProgressHandler.dismissProgressDialog();
        if (this.viewRef != null) {
            this.viewRef.get().onGameError(error);
        }
    }
}
