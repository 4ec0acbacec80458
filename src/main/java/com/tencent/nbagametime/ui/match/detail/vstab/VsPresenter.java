/*
 * Loads a match's head-to-head statistics in one request and builds the view models showVs takes.
 * Five doOnNext steps run in order on the same response, each writing presenter fields. onSuccess
 * then passes those fields to the view. The team-info step must run first: it sets leftTeamId,
 * rightTeamId and teamSimple, which the grid step reads for team names and the later steps pass
 * into every row. The stat lists are rebuilt on each load, while gridModel and teamSimple keep
 * earlier values when a response lacks goals or team info.
 */
package com.tencent.nbagametime.ui.match.detail.vstab;

import android.view.View;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.model.MDVsGridModel;
import com.tencent.nbagametime.model.MDVsHorizontalProgress;
import com.tencent.nbagametime.model.MDVsNoProgressInfo;
import com.tencent.nbagametime.model.MDVsRes;
import com.tencent.nbagametime.model.MDVsTeamSimple;
import com.tencent.nbagametime.model.MDVsVerticalProgress;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VsPresenter extends RxPresenter<VsView> {

    private MDVsGridModel gridModel;
    private List<MDVsHorizontalProgress> matchStats;
    private List<MDVsHorizontalProgress> teamTopStats;
    private List<MDVsNoProgressInfo> teamBottomInfos;
    private List<MDVsVerticalProgress> playerStats;

    /**
     * These hold what TeamIdConfig.getTeamColor returns for each team's parsed id; every row model
     * is built with both.
     */
    private int leftTeamId;
    private int rightTeamId;
    private MDVsTeamSimple teamSimple;

    public void loadVs(String matchID) {
        addSubscription(TencentApi.getMatchVsStats(matchID)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .doOnNext(
                        new Action1<MDVsRes>() {
                            @Override
                            public void call(MDVsRes mdVsRes) {
                                applyTeamInfo(mdVsRes);
                            }

                            public void applyTeamInfo(MDVsRes vsRes) {
                                // Without teamInfo this step changes nothing. A side with a null
                                // bean keeps its previous value. A non-numeric id makes
                                // Integer.parseInt throw, which ends the stream with an error.
                                if (vsRes.teamInfo != null) {
                                    MDVsRes.TeamInfoBean.TeamBean teamLeftBean = vsRes.teamInfo.left;
                                    MDVsRes.TeamInfoBean.TeamBean teamRightBean = vsRes.teamInfo.right;
                                    if(teamLeftBean != null)
                                        leftTeamId = TeamIdConfig.getTeamColor(Integer.parseInt(teamLeftBean.id));
                                    if(teamRightBean != null)
                                        rightTeamId = TeamIdConfig.getTeamColor(Integer.parseInt(teamRightBean.id));
                                    // Rebuilt even when one side is null; that side's bean stays
                                    // null, and the grid step then falls back to an empty name.
                                    teamSimple = new MDVsTeamSimple(leftTeamId,rightTeamId);
                                    teamSimple.teamLeftBean = teamLeftBean;
                                    teamSimple.teamRightBean = teamRightBean;
                                }
                            }
                        })
                .doOnNext(new Action1<MDVsRes>() {
                    @Override
                    public void call(MDVsRes mdVsRes) {
                        applyGoals(mdVsRes);
                    }

                    public void applyGoals(MDVsRes vsRes) {
                        // Only the first goals entry is used. Its head and rows lists belong to
                        // the response and are changed in place.
                        if(!ListUtil.isEmpty(vsRes.goals)) {
                            gridModel = new MDVsGridModel();
                            gridModel.head = vsRes.goals.get(0).head;
                            gridModel.rows = vsRes.goals.get(0).rows;

                            // The head gains a leading label and loses its last cell to lasetHead.
                            // Example: [h1, h2, h3, h4, T] becomes [label, h1, h2, h3, h4] with
                            // lasetHead T; a one-cell head becomes [label].
                            if(!ListUtil.isEmpty(gridModel.head)) {
                                gridModel.head.add(0, "球队");
                                gridModel.lasetHead = gridModel.head.get(gridModel.head.size() -1);
                                gridModel.head.remove(gridModel.head.size() -1);
                            }

                            if(!ListUtil.isEmpty(gridModel.rows)) {
                                // Rows are reshaped only when there are exactly two; any other
                                // count passes through unchanged.
                                if (gridModel.rows.size() == 2) {
                                    if (!ListUtil.isEmpty(gridModel.rows.get(0))) {
                                        // Same move as the head: the left team name, or "" if
                                        // unknown, is prepended and the last cell moves to
                                        // lastRow1. Example: [25, 30, 28, 22, 105] becomes [name,
                                        // 25, 30, 28, 22] with lastRow1 105.
                                        gridModel.rows.get(0).add(0, teamSimple != null && teamSimple.teamLeftBean != null ? teamSimple.teamLeftBean.name : "");
                                        gridModel.lastRow1 = gridModel.rows.get(0).get(gridModel.rows.get(0).size() - 1);
                                        gridModel.rows.get(0).remove(gridModel.rows.get(0).size() - 1);
                                    }
                                    if (!ListUtil.isEmpty(gridModel.rows.get(1))) {
                                        // The right row gets the right team name and gives its
                                        // last cell to lastRow2.
                                        gridModel.rows.get(1).add(0, teamSimple != null && teamSimple.teamRightBean != null ? teamSimple.teamRightBean.name : "");
                                        gridModel.lastRow2 = gridModel.rows.get(1).get(gridModel.rows.get(1).size() - 1);
                                        gridModel.rows.get(1).remove(gridModel.rows.get(1).size() - 1);
                                    }
                                }
                            }
                        }
                    }
                })
                .doOnNext(new Action1<MDVsRes>() {
                    @Override
                    public void call(MDVsRes mdVsRes) {
                        applyMatchStats(mdVsRes);
                    }

                    public void applyMatchStats(MDVsRes vsRes) {
                        // A fresh list on each load, so an absent matchStat yields an empty list
                        // rather than the previous rows.
                        matchStats = new ArrayList<>();
                        if(!ListUtil.isEmpty(vsRes.matchStat)) {
                            List<MDVsRes.MatchStatBean> matchStatBeanList = vsRes.matchStat;
                            MDVsRes.MatchStatBean matchStatBean;
                            for (int i=0;i<matchStatBeanList.size();i++) {
                                matchStatBean = matchStatBeanList.get(i);
                                MDVsHorizontalProgress  matchStat = new MDVsHorizontalProgress(leftTeamId,rightTeamId);
                                // Only the last row shows a bottom divider. With a single row,
                                // isFirstRow and isLastRow are both true.
                                if(i == matchStatBeanList.size() -1 )
                                    matchStat.bottomDividerVisibility = View.VISIBLE;

                                matchStat.leftValue = matchStatBean.left;
                                matchStat.rightValue = matchStatBean.right;
                                matchStat.what = matchStatBean.text;
                                matchStat.isFirstRow = i == 0;
                                matchStat.isLastRow = i == matchStatBeanList.size() - 1;
                                matchStats.add(matchStat);
                            }
                        }
                    }
                })
                .doOnNext(new Action1<MDVsRes>() {
                    @Override
                    public void call(MDVsRes mdVsRes) {
                        applyTeamStats(mdVsRes);
                    }

                    public void applyTeamStats(MDVsRes vsRes) {
                        teamTopStats = new ArrayList<>();
                        teamBottomInfos = new ArrayList<>();
                        MDVsRes.TeamStatBean.TopBean  topBean;
                        MDVsRes.TeamStatBean.BottomBean  bottomBean;
                        // Without teamStat both lists stay empty. Top and bottom are handled
                        // separately, so either can be empty alone.
                        if (vsRes.teamStat != null) {
                            List<MDVsRes.TeamStatBean.TopBean> topBeanList = vsRes.teamStat.top;
                            if (!ListUtil.isEmpty(topBeanList))
                                for (int i = 0; i < topBeanList.size(); i++) {
                                    topBean = topBeanList.get(i);
                                    MDVsHorizontalProgress topStat = new MDVsHorizontalProgress(leftTeamId, rightTeamId);
                                    // Same pattern as the match rows: the last row gets the bottom
                                    // divider and the first/last flags mark the ends.
                                    if(i == topBeanList.size()-1) {
                                        topStat.bottomDividerVisibility = View.VISIBLE;
                                    }

                                    topStat.what = topBean.text;
                                    topStat.leftValue = topBean.left;
                                    topStat.rightValue = topBean.right;
                                    topStat.isFirstRow = i == 0;
                                    topStat.isLastRow = i == topBeanList.size() - 1;

                                    teamTopStats.add(topStat);
                                }
                            List<MDVsRes.TeamStatBean.BottomBean> bottomBeanList = vsRes.teamStat.bottom;
                            if (!ListUtil.isEmpty(bottomBeanList))
                                for (int i=0 ; i < bottomBeanList.size() ; i++) {
                                    bottomBean = bottomBeanList.get(i);
                                    MDVsNoProgressInfo bottomStat = new MDVsNoProgressInfo(leftTeamId,rightTeamId);
                                    // In bottom rows, the first gets topDividerVisibility VISIBLE and
                                    // the last gets bottomDividerVisibility VISIBLE. A single row gets
                                    // both.
                                    if(i==0){
                                        bottomStat.topDividerVisibility = View.VISIBLE;
                                    }
                                    if(i==bottomBeanList.size()-1){
                                        bottomStat.bottomDividerVisibility = View.VISIBLE;
                                    }

                                    bottomStat.what = bottomBean.text;
                                    bottomStat.leftValue = bottomBean.left;
                                    bottomStat.rightValue = bottomBean.right;

                                    teamBottomInfos.add(bottomStat);
                                }
                        }
                    }
                })
                .doOnNext(new Action1<MDVsRes>() {
                    @Override
                    public void call(MDVsRes mdVsRes) {
                        applyPlayerStats(mdVsRes);
                    }

                    public void applyPlayerStats(MDVsRes vsRes) {
                        playerStats = new ArrayList<>();
                        // Each player bean is wrapped unchanged as row content; only the last row
                        // shows a bottom divider.
                        if(vsRes.playerStat != null) {
                            if (!ListUtil.isEmpty(vsRes.playerStat)) {
                                List<MDVsRes.PlayerStatBean> playerStatBeanList = vsRes.playerStat;
                                MDVsRes.PlayerStatBean playerStatBean;
                                for (int i = 0; i < playerStatBeanList.size(); i++) {
                                    playerStatBean = playerStatBeanList.get(i);
                                    MDVsVerticalProgress playerStat = new MDVsVerticalProgress(leftTeamId, rightTeamId);
                                    if (i == playerStatBeanList.size() - 1)
                                        playerStat.bottomDividerVisibility = View.VISIBLE;
                                    playerStat.content = playerStatBean;
                                    playerStats.add(playerStat);
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<MDVsRes>(this) {
                    @Override
                    public void onSuccess(MDVsRes data) {
                        // Passes whatever the steps left in the fields. gridModel and teamSimple
                        // stay null on a first load whose response lacked goals or team info.
                        getView().showVs(gridModel,teamSimple,matchStats,teamTopStats,teamBottomInfos,playerStats);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Shows the error state. Fields written by steps that already ran keep
                        // their new values.
                        getView().showError();
                    }
                }));
    }

    /**
     * Reloads through the same path, overwriting the fields step by step.
     */
    public void refreshVs(String matchId) {
        loadVs(matchId);
    }
}
