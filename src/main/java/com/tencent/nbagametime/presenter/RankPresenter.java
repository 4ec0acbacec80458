/*
 * Loads team rankings through two RankModel requests, loadRank and loadRankDivision, and passes
 * each to RankView.showRanking on the Android main thread. Both results are flattened from their
 * RankingIndex groups into one team list, with the head of the first group as the header. Requests
 * start only when RxUtils.checkNetwork returns false and show the loading state first. They share
 * one CompositeSubscription that unsubscribe cancels, and they route errors to
 * RxUtils.handleErrorCompact.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.RankModel;
import com.tencent.nbagametime.model.beans.RankDivisionRes;
import com.tencent.nbagametime.model.beans.RankRes;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.ui.views.RankView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class RankPresenter {
    RankView view;
    private RankModel model;
    private CompositeSubscription subscriptions;

    public RankPresenter(RankView view) {
        this.view = view;
        model = new RankModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void loadRank() {
        if (!RxUtils.checkNetwork(view.getFragment().getContext(), view)) {
            view.showLoading();
            subscriptions.add(model.loadRank(view.getFragment())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RankRes>() {
                        @Override
                        public void onNext(RankRes rankRes) {
                            handleRank(rankRes);
                        }

                        @Override
                        public void onCompleted() {
                            view.showEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            RxUtils.handleErrorCompact(e, view);
                        }

                        public void handleRank(RankRes rankRes) {
                            List<RankingIndex.RankTeam> teams = new ArrayList<>();
                            // Groups are flattened in order: two groups of 15 teams give one list
                            // of 30, with the first group's teams first.
                            for (RankingIndex index : rankRes.getData()) {
                                teams.addAll(index.getRankTeams());
                            }
                            // Needs at least one group, and only the first group's head serves as
                            // the header for the whole list.
                            view.showRanking(rankRes.getData().get(0).getHead(), teams);
                        }
                    }));
        }
    }

    public void loadDivision() {
        if (!RxUtils.checkNetwork(view.getFragment().getContext(), view)) {
            view.showLoading();
            subscriptions.add(model.loadRankDivision(view.getFragment())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RankDivisionRes>() {
                        @Override
                        public void onNext(RankDivisionRes rankDivisionRes) {
                           handleDivision(rankDivisionRes);
                        }

                        @Override
                        public void onCompleted() {
                            view.showEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            RxUtils.handleErrorCompact(e, view);
                        }

                        public void handleDivision(RankDivisionRes division) {
                            List<RankingIndex.RankTeam> teams = new ArrayList<>();
                            // Same flattening as handleRank, but here the groups sit one level
                            // deeper, under getData().getList().
                            for (RankingIndex index : division.getData().getList()) {
                                teams.addAll(index.getRankTeams());
                            }
                            view.showRanking(division.getData().getList().get(0).getHead(), teams);
                        }
                    }));
        }
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
