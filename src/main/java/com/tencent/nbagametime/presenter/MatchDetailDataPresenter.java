/*
 * Loads detail data for one match id and binds four sections: scores, on-court players, team stats
 * and leading players. Each section has its own adapter, built on the first load and updated in
 * place on later loads. refresh() fetches with loading and empty states shown, and loadSilently()
 * does the same fetch without them. Each bind method hides its section or returns false when it
 * cannot show it, and the view shows an error only when all four fail. The left and right on-court
 * lists are kept so the toggle methods can swap sides without a new fetch.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.MatchDetailDataModel;
import com.tencent.nbagametime.model.beans.MatchDetailDataBean;
import com.tencent.nbagametime.ui.adapter.MatchDataMaxPlayersAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataOnCourtAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataScoresAdapter;
import com.tencent.nbagametime.ui.adapter.MatchDataStatsAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailDataView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MatchDetailDataPresenter {

    private CompositeSubscription subscriptions;
    MatchDetailDataView view;
    private String matchId;
    private MatchDataScoresAdapter scoresAdapter;
    private MatchDataOnCourtAdapter onCourtAdapter;
    private MatchDataStatsAdapter statsAdapter;
    private MatchDataMaxPlayersAdapter maxPlayersAdapter;

    /**
     * These hold both teams' lists from the latest on-court bind. showLeftPlayers and
     * showRightPlayers read them.
     */
    private List<MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat> onCourtPlayers, onCourtPlayersRight;

    public MatchDetailDataPresenter(MatchDetailDataView view, String matchId) {
        subscriptions = new CompositeSubscription();
        this.view = view;
        this.matchId = matchId;

        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void refresh() {
        // 刷新
        fetchData(true);
    }

    public void loadSilently() {
        fetchData(false);
    }

    private void fetchData(boolean show) {
        // doOnTerminate runs on both completion and error, but it hides loading only when show is
        // true.
        Subscription s = MatchDetailDataModel.load(view.getContext(), matchId).doOnTerminate(() -> hideLoading(show)
        ).subscribe(new Subscriber<MatchDetailDataBean>() {
            @Override
            public void onCompleted() {
                if (show)
                    view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                if (show)
                    view.showEmpty();

                // This hides loading on error whatever show is, so a silent load also hides it.
                view.hideLoading();
            }

            @Override
            public void onNext(MatchDetailDataBean bean) {
                handleBean(bean);
            }

            private void handleBean(MatchDetailDataBean bean) {
                // All four binds run before the check because each result goes into its own
                // variable first. This way every section is either updated or hidden.
                if (bean.isValid()) {
                    boolean hasScores = bindScores(bean);
                    boolean hasOnCourt = bindOnCourt(bean);
                    boolean hasStats = bindStats(bean);
                    boolean hasMaxPlayers = bindMaxPlayers(bean);

                    if (!hasScores && !hasOnCourt && !hasStats && !hasMaxPlayers) {
                        view.showError();
                    }
                } else {
                    view.showError();
                }
            }
        });


        subscriptions.add(s);
    }

    private void hideLoading(boolean show) {
        if (show)
            view.hideLoading();
    }


    /**
     * Only the first entry of the goals list goes to the adapter. An empty list makes get(0)
     * throw, and the catch returns false.
     */
    private boolean bindScores(MatchDetailDataBean bean) {

        if (!bean.isScoresValid()) {
            view.hideScores();
            return false;
        } else {
            try {
                if (scoresAdapter == null) {
                    scoresAdapter = new MatchDataScoresAdapter(view.getContext(), bean.getTeamInfo(), bean.getScores().getGoals().get(0));
                } else {
                    scoresAdapter.setTeamInfo(bean.getTeamInfo());
                    scoresAdapter.setScore(bean.getScores().getGoals().get(0));
                }
                view.setScoresAdapter(scoresAdapter, bean.getScores().getText());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * A valid section stores both sides and picks one for the adapter. An exception leaves flag
     * false without hiding the section.
     */
    private boolean bindOnCourt(MatchDetailDataBean bean) {
        boolean flag = false;
        if (bean.isOnCourtValid()) {
            try {

                onCourtPlayers = bean.getOnCourtPlayers().getPlayerStats().getLeft();
                onCourtPlayersRight = bean.getOnCourtPlayers().getPlayerStats().getRight();
                if (onCourtAdapter == null) {
                    onCourtAdapter = new MatchDataOnCourtAdapter(view.getContext(), onCourtPlayers);
                } else {
                    // On later loads, view.hasData() true keeps the left team's list and false
                    // switches to the right team's list.
                    if (view.hasData()) {
                        onCourtAdapter.setStats(onCourtPlayers);
                    } else {
                        onCourtAdapter.setStats(onCourtPlayersRight);
                    }
                }
                view.setOnCourtAdapter(onCourtAdapter, bean.getOnCourtPlayers().getText(),
                        bean.getTeamInfo().getLeftName(), bean.getTeamInfo().getRightName());
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.hideOnCourt();
            flag = false;
        }
        return flag;
    }

    /**
     * This does nothing until bindOnCourt has built the adapter, and it reuses the lists from that
     * bind.
     */
    public void showLeftPlayers() {
        if (onCourtAdapter != null) {
            onCourtAdapter.setStats(onCourtPlayers);
            onCourtAdapter.notifyDataSetChanged();
        }
    }

    public void showRightPlayers() {
        if (onCourtAdapter != null) {
            onCourtAdapter.setStats(onCourtPlayersRight);
            onCourtAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A valid bean reuses the adapter, replacing its team info and stats. An invalid bean hides
     * the section, and an exception just returns false.
     */
    final boolean bindStats(MatchDetailDataBean bean) {
        boolean flag = false;

        if (bean.isStatsValid()) {
            try {
                if (statsAdapter == null) {
                    statsAdapter = new MatchDataStatsAdapter(view.getContext(), bean.getTeamStats(), bean.getTeamInfo());
                } else {
                    statsAdapter.setTeamInfo(bean.getTeamInfo());
                    statsAdapter.setTeamStats(bean.getTeamStats());
                }
                view.setStatsAdapter(statsAdapter);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.hideStats();
            flag = false;
        }

        return flag;
    }

    /**
     * This follows the same rules as bindStats, but for the leading-players section.
     */
    final boolean bindMaxPlayers(MatchDetailDataBean bean) {
        boolean flag = false;
        if (bean.isMaxPlayersValid()) {
            try {
                if (maxPlayersAdapter == null) {
                    maxPlayersAdapter = new MatchDataMaxPlayersAdapter(view.getContext(), bean.getTeamInfo(), bean.getMaxPlayers());
                } else {
                    maxPlayersAdapter.setTeamInfo(bean.getTeamInfo());
                    maxPlayersAdapter.setMaxPlayers(bean.getMaxPlayers());
                }
                view.setMaxPlayersAdapter(maxPlayersAdapter);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.hideMaxPlayers();
            flag = false;
        }
        return flag;
    }

}
