/*
 * Fetches one match's pre-game comparison data and turns the single response into the view models
 * for each section of the ahead tab. loadAhead requests the stats and runs seven bind steps in a
 * fixed order on each response. It then hands the results to the view on the main thread. The bind
 * methods share results only through fields, and onSuccess reads those fields rather than the
 * response itself. bindTeamInfo must run first because it sets the two team colours that the later
 * steps copy into every row.
 */
package com.tencent.nbagametime.ui.match.detail.aheadtab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.model.MDAhead;
import com.tencent.nbagametime.model.MDAheadBean;
import com.tencent.nbagametime.model.MDAheadDataSurvey;
import com.tencent.nbagametime.model.MDAheadFiveData;
import com.tencent.nbagametime.model.MDAheadHorizontalProgress;
import com.tencent.nbagametime.model.MDAheadTeamAverageData;
import com.tencent.nbagametime.model.MDAheadTeamSimple;
import com.tencent.nbagametime.model.MDAheadVerticalProgress;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MDAheadPresenter extends RxPresenter<MDAheadView> {
    /**
     * Header model built by bindTeamInfo. It stays null, or keeps the previous load's value, when
     * a response has no team info.
     */
    private MDAhead aheadData;
    /**
     * Scratch reference reused by the loop in bindTeamProfile. Each iteration assigns a new
     * instance and adds that instance to the list, so the field ends up pointing at the last row.
     * verticalProgress, horizontalProgress, fiveData and teamAverageData work the same way.
     */
    private MDAheadDataSurvey surveyBean;
    private List<MDAheadDataSurvey> surveyBeans;
    private MDAheadTeamSimple teamSimple;
    private MDAheadVerticalProgress verticalProgress;
    private List<MDAheadVerticalProgress> verticalProgresses;
    private List<MDAheadTeamAverageData> teamAverageList;
    /**
     * Team colours looked up from the team ids in bindTeamInfo. They stay 0 until a response with
     * team info arrives, and later bind steps copy them into every survey, stat and player row.
     */
    private int leftColor;
    private int rightColor;
    private List<MDAheadHorizontalProgress> horizontalProgresses;
    private MDAheadHorizontalProgress horizontalProgress;
    private MDAheadFiveData fiveData;
    private List<MDAheadFiveData> fiveDataList;//最近交锋
    private List<MDAheadBean.RecentFive.RowsBean> lastestFiveRows;//近五场比赛
    private MDAheadTeamAverageData teamAverageData;

    public void loadAhead(String matchId) {
        // The doOnNext steps run in declaration order on each emitted response, before observeOn,
        // so all field writes finish before onSuccess reads them on the main thread. A runtime
        // exception in any bind step ends the stream and reaches onError instead.
        addSubscription(TencentApi.getMatchAheadStats(matchId, "1").compose(RxTransformer.withLoadingIoThread(getView()))
                .doOnNext(mdAheadBean -> bindTeamInfo(mdAheadBean))
                .doOnNext(mdAheadBean -> bindRecentFive(mdAheadBean))
                .doOnNext(mdAheadBean -> bindTeamProfile(mdAheadBean))
                .doOnNext(mdAheadBean -> bindLatestRecord(mdAheadBean))
                .doOnNext(mdAheadBean -> bindTeamTopStats(mdAheadBean))
                .doOnNext(mdAheadBean -> bindTeamBottomStats(mdAheadBean))
                .doOnNext(mdAheadBean -> bindPlayerStats(mdAheadBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<MDAheadBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Skipped when getView() returns null, so a late response does not call
                        // into an absent view.
                        if (getView() != null) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSuccess(MDAheadBean mdAheadBean) {
                        if (getView() != null) {
                            // Passes the fields filled by the bind steps, not mdAheadBean. The
                            // argument order must match MDAheadView.showAhead.
                            getView().showAhead(aheadData, surveyBeans, lastestFiveRows, teamSimple, fiveDataList, horizontalProgresses, teamAverageList, verticalProgresses);
                        }
                    }
                })

        );

    }

    /**
     * Builds the header model and the compact team model from the same left and right team info,
     * and sets the shared colours used by every later bind step.
     */
    private void bindTeamInfo(MDAheadBean mdAheadBean) {
        if (mdAheadBean.getTeamInfo() != null) {
            aheadData = new MDAhead();
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric id, which
            // fails the whole load through onError.
            leftColor = TeamIdConfig.getTeamColor(Integer.parseInt(mdAheadBean.getTeamInfo().getLeft().getId()));
            rightColor = TeamIdConfig.getTeamColor(Integer.parseInt(mdAheadBean.getTeamInfo().getRight().getId()));
            aheadData.setLeftColor(leftColor);
            aheadData.setRightColor(rightColor);
            aheadData.setLeftName(mdAheadBean.getTeamInfo().getLeft().getName());
            aheadData.setRightName(mdAheadBean.getTeamInfo().getRight().getName());
            aheadData.setLeftLogo(mdAheadBean.getTeamInfo().getLeft().getLogo());
            aheadData.setRightLogo(mdAheadBean.getTeamInfo().getRight().getLogo());
            aheadData.setLeftTeamId(mdAheadBean.getTeamInfo().getLeft().getId());
            aheadData.setRightTeamId(mdAheadBean.getTeamInfo().getRight().getId());
            // A score is set only when both wins and losses are non-empty; for example, wins "52"
            // and losses "30" give "52-30". Otherwise the score setter is never called.
            if (!StrUtil.isEmpty(mdAheadBean.getTeamInfo().getLeft().getWins()) && !StrUtil.isEmpty(mdAheadBean.getTeamInfo().getLeft().getLosses())) {
                String leftScore = mdAheadBean.getTeamInfo().getLeft().getWins() +
                        "-" + mdAheadBean.getTeamInfo().getLeft().getLosses();
                aheadData.setLeftScore(leftScore);
            }

            if (!StrUtil.isEmpty(mdAheadBean.getTeamInfo().getRight().getWins()) && !StrUtil.isEmpty(mdAheadBean.getTeamInfo().getRight().getLosses())) {
                String rightScore = mdAheadBean.getTeamInfo().getRight().getWins() +
                        "-" + mdAheadBean.getTeamInfo().getRight().getLosses();
                aheadData.setRightScore(rightScore);
            }
            // teamSimple repeats the names, logos, ids and colours from aheadData as a separate
            // object for the view.
            teamSimple = new MDAheadTeamSimple();
            teamSimple.setLeftName(mdAheadBean.getTeamInfo().getLeft().getName());
            teamSimple.setRightName(mdAheadBean.getTeamInfo().getRight().getName());
            teamSimple.setLeftColor(leftColor);
            teamSimple.setRightColor(rightColor);
            teamSimple.setLeftLogo(mdAheadBean.getTeamInfo().getLeft().getLogo());
            teamSimple.setRightLogo(mdAheadBean.getTeamInfo().getRight().getLogo());
            teamSimple.setLeftTeamId(mdAheadBean.getTeamInfo().getLeft().getId());
            teamSimple.setRightTeamId(mdAheadBean.getTeamInfo().getRight().getId());
        }
    }

    /*
    *   近五场比赛成绩
    * */
    private void bindRecentFive(MDAheadBean mdAheadBean) {
        // lastestFiveRows is replaced only when rows exist, so a missing or empty block leaves the
        // list from an earlier load, or null, in place.
        if (mdAheadBean.getRecentFive() != null) {
            if (!ListUtil.isEmpty(mdAheadBean.getRecentFive().getRows())) {
                lastestFiveRows = new ArrayList<>();
                for (int i = 0; i < mdAheadBean.getRecentFive().getRows().size(); i++) {
                    MDAheadBean.RecentFive.RowsBean rowsBean = mdAheadBean.getRecentFive().getRows().get(i);
                    // Each row bean from the response is changed in place to carry both team names
                    // from its enclosing block, and that same object is then added to the list.
                    rowsBean.setLeftName(mdAheadBean.getRecentFive().getLeftName());
                    rowsBean.setRightName(mdAheadBean.getRecentFive().getRightName());
                    lastestFiveRows.add(rowsBean);
                }
            }
        }
    }

    /*
    *   数据调查
    * */
    private void bindTeamProfile(MDAheadBean mdAheadBean) {
        // As in bindRecentFive, an empty or missing profile list keeps the previous surveyBeans
        // instead of clearing it.
        if (!ListUtil.isEmpty(mdAheadBean.getTeamProfile())) {
            surveyBeans = new ArrayList<>();
            for (int i = 0; i < mdAheadBean.getTeamProfile().size(); i++) {
                MDAheadBean.TeamProfileBean teamProfile = mdAheadBean.getTeamProfile().get(i);
                surveyBean = new MDAheadDataSurvey();
                surveyBean.setLeftName(teamProfile.getLeft());
                surveyBean.setLable(teamProfile.getText());
                surveyBean.setRightName(teamProfile.getRight());
                // The colours come from whatever bindTeamInfo last set; that is 0 if no response
                // so far has had team info.
                surveyBean.setLeftColor(leftColor);
                surveyBean.setRightColor(rightColor);
                surveyBeans.add(surveyBean);
            }
        }
    }

    /*
    *   最近交锋数据
    * */
    private void bindLatestRecord(MDAheadBean mdAheadBean) {
        // Unlike bindRecentFive and bindTeamProfile, this list is reset on every call, so an empty
        // record list yields an empty list and never a stale one.
        fiveDataList = new ArrayList<>();
        if (!ListUtil.isEmpty(mdAheadBean.getLatestRecord())) {
            for (int i = 0; i < mdAheadBean.getLatestRecord().size(); i++) {
                MDAheadBean.LatestRecordBean latestRecord = mdAheadBean.getLatestRecord().get(i);
                fiveData = new MDAheadFiveData();
                // The team names come from the response's team info block, not from the record, so
                // every row carries the same two names.
                fiveData.setLeftName(mdAheadBean.getTeamInfo().getLeft().getName());
                fiveData.setRightName(mdAheadBean.getTeamInfo().getRight().getName());
                fiveData.setLeftMid(latestRecord.getLeft().getMid());
                fiveData.setRightMid(latestRecord.getRight().getMid());
                fiveData.setLeftVsTeamName(latestRecord.getLeft().getVsTeamName());
                fiveData.setRightVsTeamName(latestRecord.getRight().getVsTeamName());
                // 日期格式 MM月dd日
                String leftStartTime = TimeUtil.format(Long.parseLong(latestRecord.getLeft().getStartTime()) * 1000, "MM\u6708dd\u65e5");
                // Each startTime string is parsed as a count of seconds and multiplied by 1000
                // before formatting, so "90" becomes 90000 milliseconds. Long.parseLong throws on
                // an empty or non-numeric value, which fails the load.
                String rightStartTime = TimeUtil.format(Long.parseLong(latestRecord.getRight().getStartTime()) * 1000, "MM\u6708dd\u65e5");
                fiveData.setLeftStartTime(leftStartTime);
                fiveData.setRightStringTime(rightStartTime);
                fiveData.setIsLeftWin(latestRecord.getLeft().getIsWin());
                fiveData.setIsRightWin(latestRecord.getRight().getIsWin());
                fiveData.setIsLeftHome(latestRecord.getLeft().getIsHome());
                fiveData.setIsRightHome(latestRecord.getRight().getIsHome());
                fiveData.setLeftSelfGoal(latestRecord.getLeft().getSelfGoal());
                fiveData.setRightSelfGoal(latestRecord.getRight().getSelfGoal());
                fiveData.setLeftRivalGoal(latestRecord.getLeft().getRivalGoal());
                fiveData.setRightRivalGoal(latestRecord.getRight().getRivalGoal());
                fiveDataList.add(fiveData);
            }
        }
    }

    /*
    *   球队最高数据
    * */
    private void bindTeamTopStats(MDAheadBean mdAheadBean) {
        // Reset on every call. Rows are added only when teamStat and its top list are both
        // present.
        horizontalProgresses = new ArrayList<>();
        if (mdAheadBean.getTeamStat() != null) {
            if (!ListUtil.isEmpty(mdAheadBean.getTeamStat().getTop())) {
                for (int i = 0; i < mdAheadBean.getTeamStat().getTop().size(); i++) {
                    MDAheadBean.TeamStatBean.TopBean topBean = mdAheadBean.getTeamStat().getTop().get(i);
                    horizontalProgress = new MDAheadHorizontalProgress();
                    horizontalProgress.setLeftColor(leftColor);
                    horizontalProgress.setRightColor(rightColor);
                    horizontalProgress.setLeftData(topBean.getLeft());
                    horizontalProgress.setLable(topBean.getText());
                    horizontalProgress.setRightData(topBean.getRight());
                    horizontalProgresses.add(horizontalProgress);
                }
            }
        }

    }

    /*
    *   球队场均数据
    * */
    private void bindTeamBottomStats(MDAheadBean mdAheadBean) {
        // Reads the bottom list of the same teamStat block whose top list bindTeamTopStats uses.
        // The list is reset on every call, so it is empty when that block is absent.
        teamAverageList = new ArrayList<>();
        if (mdAheadBean.getTeamStat() != null) {
            if (!ListUtil.isEmpty(mdAheadBean.getTeamStat().getBottom())) {
                for (int i = 0; i < mdAheadBean.getTeamStat().getBottom().size(); i++) {
                    MDAheadBean.TeamStatBean.BottomBean bottomBean = mdAheadBean.getTeamStat().getBottom().get(i);
                    teamAverageData = new MDAheadTeamAverageData();
                    teamAverageData.setLeftData(bottomBean.getLeft());
                    teamAverageData.setRightData(bottomBean.getRight());
                    teamAverageData.setLable(bottomBean.getText());
                    teamAverageData.setLeftColor(leftColor);
                    teamAverageData.setRightColor(rightColor);
                    teamAverageList.add(teamAverageData);

                }
            }
        }
    }

    /*
    *   球员最高数据
    * */
    private void bindPlayerStats(MDAheadBean mdAheadBean) {
        // Reset on every call. Each player stat entry supplies the label and both values, while
        // its two player objects supply the id, name, icon, position, jersey number and detail URL
        // for each side.
        verticalProgresses = new ArrayList<>();
        if (!ListUtil.isEmpty(mdAheadBean.getPlayerStats())) {
            for (int i = 0; i < mdAheadBean.getPlayerStats().size(); i++) {
                // An entry missing either player makes the getters below throw
                // NullPointerException, which ends the load in onError.
                MDAheadBean.PlayerStatsBean.LeftPlayerBean leftPlayer = mdAheadBean.getPlayerStats().get(i).getLeftPlayer();
                MDAheadBean.PlayerStatsBean.RightPlayerBean rightPlayer = mdAheadBean.getPlayerStats().get(i).getRightPlayer();
                verticalProgress = new MDAheadVerticalProgress();
                verticalProgress.setLable(mdAheadBean.getPlayerStats().get(i).getText());
                verticalProgress.setLeftVal(mdAheadBean.getPlayerStats().get(i).getLeftVal());
                verticalProgress.setRightVal(mdAheadBean.getPlayerStats().get(i).getRightVal());
                verticalProgress.setLeftId(leftPlayer.getPlayerId());
                verticalProgress.setRightId(rightPlayer.getPlayerId());
                verticalProgress.setLeftName(leftPlayer.getName());
                verticalProgress.setRightName(rightPlayer.getName());
                verticalProgress.setLeftIcon(leftPlayer.getIcon());
                verticalProgress.setRightIcon(rightPlayer.getIcon());
                verticalProgress.setLeftPosition(leftPlayer.getPosition());
                verticalProgress.setRightPosition(rightPlayer.getPosition());
                verticalProgress.setLeftNum(leftPlayer.getJerseyNum());
                verticalProgress.setRightNum(rightPlayer.getJerseyNum());
                verticalProgress.setLeftDetailUrl(leftPlayer.getDetailUrl());
                verticalProgress.setRightDetailUr(rightPlayer.getDetailUrl());
                verticalProgress.setLeftColor(leftColor);
                verticalProgress.setRightColor(rightColor);
                verticalProgresses.add(verticalProgress);
            }
        }

    }


}
