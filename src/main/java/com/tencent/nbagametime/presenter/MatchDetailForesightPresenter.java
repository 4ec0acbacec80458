/*
 * Loads preview data for a match and binds four sections: leading players, latest matches, history
 * and future matches. Each section has its own adapter, built on the first load and updated in
 * place after that. teamInfo is taken from each bean before the binds run, so the bind methods and
 * the left/right toggle methods use the current team names. The latest and future sections keep
 * both teams' lists, so the toggles can swap sides without reloading. The view shows an error only
 * when no section binds.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.MatchDetailForesightModel;
import com.tencent.nbagametime.model.beans.MatchDetailForesightBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.ui.adapter.MatchForesightFutureAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightHistoryAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightLatestAdapter;
import com.tencent.nbagametime.ui.adapter.MatchForesightPlayersAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailForesightView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MatchDetailForesightPresenter {

    private CompositeSubscription subscriptions;
    MatchDetailForesightView view;
    private MatchForesightPlayersAdapter playersAdapter;
    private MatchForesightHistoryAdapter historyAdapter;
    private MatchForesightLatestAdapter latestAdapter;
    private MatchForesightFutureAdapter futureAdapter;
    /**
     * Set at the start of each handleBean before the bind calls. It can be null when the bean has
     * no team info.
     */
    MatchTeamInfo teamInfo;

    private List<MatchDetailForesightBean.Latest.LatestTeamMatch.LatestMatch> latestLeft, latestRight;
    private List<MatchDetailForesightBean.Future.FutureTeamMatch.FutureMatch> futureLeft, futureRight;

    public MatchDetailForesightPresenter(MatchDetailForesightView view) {
        subscriptions = new CompositeSubscription();
        this.view = view;
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void load(String matchId) {
        // doOnTerminate calls hideLoading() after either completion or error.
        MatchDetailForesightModel.load(view.getContext(), matchId).doOnTerminate(
                () -> hideLoading()
        ).subscribe(new Subscriber<MatchDetailForesightBean>() {
            @Override
            public void onCompleted() {
                // showEmpty is called on every completion, even after sections were bound.
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                view.showEmpty();
                view.hideLoading();
            }

            @Override
            public void onNext(MatchDetailForesightBean bean) {
                handleBean(bean);
            }

            private void handleBean(MatchDetailForesightBean bean) {
                teamInfo = bean.getTeamInfo();
                boolean hasPlayers = bindPlayers(bean);
                boolean hasLatest = bindLatest(bean);
                boolean hasHistory = bindHistory(bean);
                boolean hasFuture = bindFuture(bean);
                // Each bind runs first and its result goes into a variable, so every section is
                // updated or hidden before the all-failed check.
                if (!hasPlayers && !hasLatest && !hasHistory && !hasFuture) {
                    view.showError();
                }
            }
        });
    }

    /**
     * This calls view.showLoading; it runs from doOnTerminate when each load ends.
     */
    final void hideLoading() {
        view.showLoading();
    }

    /**
     * When the data is invalid or binding fails, view.refresh() is called and false is returned.
     */
    private boolean bindFuture(MatchDetailForesightBean bean) {
        boolean flag = false;
        if (!bean.isFutureValid()) {
            view.refresh();
            flag = false;
        } else {
            try {
                futureLeft = bean.getFuture().getTeamMatches().getLeft();
                futureRight = bean.getFuture().getTeamMatches().getRight();
                // On the first build the left team is selected. On later loads, view.isLoading()
                // true selects the left team and false selects the right.
                if (futureAdapter == null) {
                    futureAdapter = new MatchForesightFutureAdapter(view.getContext(), futureLeft);
                    if (teamInfo != null)
                        futureAdapter.setSelectedTeamName(teamInfo.getLeftName());
                } else {
                    if (view.isLoading()) {
                        if (teamInfo != null)
                            futureAdapter.setSelectedTeamName(teamInfo.getLeftName());
                        futureAdapter.setMatches(futureLeft);
                    } else {
                        if (teamInfo != null)
                            futureAdapter.setSelectedTeamName(teamInfo.getRightName());
                        futureAdapter.setMatches(futureRight);
                    }
                }
                // teamInfo is read here without a null check. If it is null, the exception is
                // caught below, which calls view.refresh() and returns false.
                view.setFutureAdapter(futureAdapter, bean.getFuture().getText(), teamInfo.getLeftName(), teamInfo.getRightName());
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                view.refresh();
                flag = false;
            }
        }

        return flag;
    }

    /**
     * This does nothing until bindFuture has built the adapter. The team name changes only when
     * teamInfo is set.
     */
    public void showFutureLeft() {
        if (futureAdapter != null) {
            if (teamInfo != null) {
                futureAdapter.setSelectedTeamName(teamInfo.getLeftName());
            }
            futureAdapter.setMatches(futureLeft);
            futureAdapter.notifyDataSetChanged();
        }
    }

    public void showFutureRight() {
        if (futureAdapter != null) {
            if (teamInfo != null) {
                futureAdapter.setSelectedTeamName(teamInfo.getRightName());
            }
            futureAdapter.setMatches(futureRight);
            futureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * flag starts true, but every branch sets it again. Invalid or failing data calls
     * view.hideEmpty() and returns false.
     */
    final boolean bindLatest(MatchDetailForesightBean bean) {
        boolean flag = true;
        if (!bean.isLatestValid()) {
            view.hideEmpty();
            flag = false;
        } else {
            try {
                latestLeft = bean.getLatest().getTeamMatches().getLeft();
                latestRight = bean.getLatest().getTeamMatches().getRight();
                if (latestAdapter == null) {
                    // The first build takes the left team's list and name from the bean's own team
                    // info, not the teamInfo field.
                    latestAdapter = new MatchForesightLatestAdapter(latestLeft);
                    latestAdapter.setHasStableIds(false);
                    latestAdapter.setTeamName(bean.getTeamInfo().getLeftName());
                } else {
                    // On later loads, view.hasData() true shows the left team and false shows the
                    // right.
                    if (view.hasData()) {
                        latestAdapter.setTeamName(bean.getTeamInfo().getLeftName());
                        latestAdapter.setMatches(latestLeft);
                    } else {
                        latestAdapter.setTeamName(bean.getTeamInfo().getRightName());
                        latestAdapter.setMatches(latestRight);
                    }
                }
                view.setLatestAdapter(latestAdapter, bean.getLatest().getText(), bean.getTeamInfo().getLeftName(), bean.getTeamInfo().getRightName());
                flag = true;
            } catch (Exception e) {

                e.printStackTrace();
                view.hideEmpty();
                flag = false;
            }
        }

        return flag;
    }

    /**
     * This swaps the latest-matches adapter to the left list stored by the last bindLatest and
     * tells it to redraw.
     */
    public void showLatestLeft() {
        if (latestAdapter != null) {
            if (teamInfo != null) {
                latestAdapter.setTeamName(teamInfo.getLeftName());
            }
            latestAdapter.setMatches(latestLeft);
            latestAdapter.notifyDataSetChanged();
        }
    }
    public void showLatestRight() {
        if (latestAdapter != null) {
            if (teamInfo != null) {
                latestAdapter.setTeamName(teamInfo.getRightName());
            }
            latestAdapter.setMatches(latestRight);
            latestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Validity here is checked with isMaxPlayersValid. Invalid data or an exception hides the
     * max-players section.
     */
    final boolean bindPlayers(MatchDetailForesightBean bean) {
        boolean flag = true;
        if (!bean.isMaxPlayersValid()) {
            view.hideMaxPlayers();
            flag = false;
        } else {
            try {
                if (playersAdapter == null) {
                    playersAdapter = new MatchForesightPlayersAdapter(view.getContext(), bean.getTeamInfo(), bean.getMaxPlayers());
                } else {
                    playersAdapter.setTeamInfo(bean.getTeamInfo());
                    playersAdapter.setMaxPlayers(bean.getMaxPlayers());
                }
                view.setPlayersAdapter(playersAdapter);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                view.hideMaxPlayers();
                flag = false;
            }
        }

        return flag;
    }

    /**
     * History has no left/right split; a later load only replaces the adapter's single history
     * list.
     */
    final boolean bindHistory(MatchDetailForesightBean bean) {
        boolean flag = true;
        if (!bean.isHistoryValid()) {
            view.hideHistory();
            flag = false;
        } else
            try {
                if (historyAdapter == null) {
                    historyAdapter = new MatchForesightHistoryAdapter(bean.getHistory());
                } else {
                    historyAdapter.setHistory(bean.getHistory());
                }
                view.setHistoryAdapter(historyAdapter);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                view.hideHistory();
                flag = false;
            }

        return flag;
    }


}
