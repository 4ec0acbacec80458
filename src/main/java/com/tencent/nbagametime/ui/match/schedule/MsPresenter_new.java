/*
 * Loads the user's focused teams and then the match calendar for them. loadFocusTeams fetches the
 * team list through a cache keyed "my_focus_team", copies it into focusTeams and joins the team
 * ids into one comma-separated string. A non-empty string is stored in matchDate and starts
 * loadMatches, which requests the calendar with the current tabIndex and matchDate and renders it
 * together with focusTeams. If loadMatches is called before any focus load has succeeded, it sends
 * the initial "-1" and renders with a null focusTeams.
 */
package com.tencent.nbagametime.ui.match.schedule;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.MatchCDRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MsPresenter_new extends RxPresenter<MsView_new> {
    /**
     * Starts at "-1" and is overwritten with the joined team id string each time a focus load
     * returns any ids.
     */
    public String matchDate = "-1";
    /**
     * 关注的球队列表
     */
    private List<FocusTeamRes.FocusTeam> focusTeams;
    /**
     * 比赛列表tabIndex
     */
    private String tabIndex = "0";


    /**
     * 加载关注球队信息
     */
    public void loadFocusTeams(String dateType) {
        // The mapping steps run before observeOn, and only the subscriber callbacks are moved to
        // the Android main thread.
        addSubscription(TencentApi.getAttendTeamList()
                .compose(RxTransformer.withCache(getView(), "my_focus_team"))
                .map(MsPresenter_new::extractTeamList)
                .map(this::joinTeamIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<String>(this) {
                    @Override
                    public void onSuccess(String teamIds) {
                        // An empty string means no focused teams, so the spinner is hidden and no
                        // match request is made.
                        if (StrUtil.isEmpty(teamIds)) {
                            getView().hideLoading();
                        } else {
                            matchDate = teamIds;
                            loadMatches();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The base handler runs first, and then the view shows its generic error
                        // state.
                        super.onFailure(throwable);
                        getView().showError();
                    }
                }));
    }

    private static List extractTeamList(FocusTeamRes res) {
        return res.teamList;
    }


    /**
     * 拼接关注的球队id
     */
    private String joinTeamIds(List<FocusTeamRes.FocusTeam> teamList) {
        // A fresh list is built on every load so that earlier results never pile up;
        // renderSchedule later reads this copy.
        focusTeams = new ArrayList<>();
        focusTeams.addAll(teamList);

        StringBuilder teamIds = new StringBuilder();
        // The separator is skipped after the last element, so ids 3, 7 and 12 give "3,7,12" and an
        // empty list gives "".
        for (int i = 0; i < teamList.size(); i++) {
            teamIds.append(teamList.get(i).teamId);
            if (i != teamList.size() - 1) {
                teamIds.append(",");
            }
        }
        String id = teamIds.toString();
        if (id.endsWith(",")) {
            id = id.substring(0, id.length() - 1);
        }
        return id;
    }


    /**
     * 加载比赛列表
     */
    public void loadMatches() {
        addSubscription(TencentApi.getCalendarNavBar(getTabIndex(), matchDate)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<MatchCDRes>(this) {
                    @Override
                    public void onSuccess(MatchCDRes matchCDRes) {
                        // The list passed here is whichever focusTeams the most recent successful
                        // focus load built.
                        getView().renderSchedule(matchCDRes, focusTeams);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // A calendar failure shows the no-network state, not the showError used
                        // when the focus list fails.
                        getView().showNoNetwork();
                    }
                }));
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }

}
