/*
 * Drives the match list of one date for its view through a one-off network load, a cache-only
 * refresh, and repeating polling that runs only when the date is today. Each subscription goes
 * into rxManager, and each result shows either the empty state or the list. loading keeps
 * resumeRefresh from adding a second polling stream. pauseRefresh and resumeRefresh toggle the
 * model's paused flag rather than cancelling the stream. A successful booking asks the view to
 * refresh.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class MatchDataPresenter extends MatchContract.MPresenter {
    /**
     * Must be set before any load; it keys both the request and the cache entry.
     */
    private String date;
    private boolean loading = false;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void loadMatches() {
        // The view is told to show loading before the network check; when checkNetwork returns
        // true, nothing is subscribed.
        view.showLoading();
        if (RxUtils.checkNetwork(getFragmentContext(), view)) {
            return;
        }

        // This fetch also sets the model's update period, which pollMatches needs to be above
        // zero.
        rxManager.add(model.getMatchesByDate(view.getFragment(), getDate())
                .doOnNext(list -> saveUpdateTime(list))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<List<GameListBean.TheGameModel>>(view) {
                    @Override
                    public void onSuccess(List<GameListBean.TheGameModel> list) {
                        if (ListUtil.isEmpty(list)) {
                            view.showEmpty();
                        } else {
                            view.showMatches(list);
                        }
                    }
                })
        );
    }


    /**
     * The list is ignored. The fragment's class name is the key, so each fragment class keeps one
     * last-loaded timestamp in milliseconds.
     */
    private void saveUpdateTime(List list) {
        Prefs.getInstance(getFragmentContext())
                .putLong(getFragmentName(), System.currentTimeMillis());
    }


    /**
     * Reads only the cache, with no network call. On a cache miss the stream completes without
     * onSuccess, leaving the view unchanged.
     */
    public void refreshMatches() {
        rxManager.add(model.getCachedMatches(getDate())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<List<GameListBean.TheGameModel>>(null) {
                    @Override
                    public void onSuccess(List<GameListBean.TheGameModel> list) {
                        if (ListUtil.isEmpty(list)) {
                            view.showEmpty();
                        } else {
                            view.showMatches(list);
                        }
                    }
                })
        );
    }

    public void pollMatches() {
        // Polling starts only after a load has set a positive period, only once, and only for
        // today's date; for any other date every call returns here.
        if (model.getUpdateFrequency() <= 0 || loading || !DateUtil.isToday(date)) {
            return;
        }

        // Set before subscribing so that repeated calls, such as from resumeRefresh, don't add
        // further polling streams. Only a failed polling stream clears it.
        loading = true;

        rxManager.add(model.getMatchesPolling(view.getFragment(), date)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<List<GameListBean.TheGameModel>>(null) {
                    @Override
                    public void onSuccess(List<GameListBean.TheGameModel> list) {
                        if (ListUtil.isEmpty(list)) {
                            view.showEmpty();
                        } else {
                            view.showMatches(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loading = false;
                        super.onFailure(throwable);
                    }
                })
        );
    }

    /**
     * Unpausing before pollMatches means the ticks of a newly built stream are already active.
     */
    public void resumeRefresh() {
        model.setPaused(false);
        pollMatches();
    }

    public void pauseRefresh() {
        // The flag stays set, so the next resumeRefresh keeps the existing polling stream. While
        // paused, isActive returns false for its ticks.
        model.setPaused(true);
    }

    /**
     * Both outcomes hide the loading state; on success the view is asked to refresh rather than
     * the list being changed here.
     */
    public void bookMatch(String mid, String act) {
        view.showLoading();
        if (RxUtils.checkNetwork(getFragmentContext(), view)) {
            return;
        }
        rxManager.add(
                model.bookMatch(getFragmentContext(), mid, act)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new RxSubscriber<BaseBean>(null) {
                            @Override
                            public void onFailure(Throwable throwable) {
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                view.hideLoading();
                                view.setRefreshing(true);
                            }
                        })
        );
    }


}
