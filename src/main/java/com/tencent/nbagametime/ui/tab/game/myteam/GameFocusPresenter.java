/*
 * Drives the focused-teams match screen. It holds the query state (team IDs, flag, date count and
 * dates) that loadMatches sends to the model and shows the results on the view. Forward and
 * backward paging set the date and the flag before reloading. A separate polling subscription,
 * guarded by isLoadingFocus and the model's polling flag, pushes today's refreshed matches to the
 * view through showNewMatches. Booking a match also goes through the model and drives the view's
 * loading calls.
 */
package com.tencent.nbagametime.ui.tab.game.myteam;

import android.text.TextUtils;

import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Subscription;

public class GameFocusPresenter extends GameFocusContract.Presenter {

    /**
     * Computed once when the class is initialized and shared by all instances, so it keeps that
     * day's value for the life of the process.
     */
    public static final String today = DateUtil.formatNow("yyyy-MM-dd");
    private String teamIds;
    private String flag;
    private String dateNum;
    private String date = today;
    private String forwardDate = today;
    private String backwardDate = today;
    /**
     * True while a poll subscription exists; it stops startFocusPolling and loadPolledMatches from
     * creating a second one.
     */
    private boolean isLoadingFocus = false;
    private Subscription pollSubscription;

    public void loadMatches() {
        view.showLoading();
        // When RxUtils.checkNetwork returns true, no request is sent.
        if (RxUtils.checkNetwork(view.getHostContext(), view)) { return; }
        rxManager.add(((GameFocusContract.Model) model).fetchMatches(view.getHostContext(), teamIds, flag, dateNum, date)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxSubscriber<List<MyFocusMatchRes.MatchInfo>>(view) {
                    @Override
                    public void onNext(List<MyFocusMatchRes.MatchInfo> matches) {
                        onMatchesLoaded(matches);
                    }

                    public void onMatchesLoaded(List<MyFocusMatchRes.MatchInfo> matches) {
                        // parseMatches returns null when the response has no dates, so a null or
                        // empty result goes to showEmpty.
                        if (ListUtil.isEmpty(matches)) {
                            view.showEmpty();
                        } else {
                            ((GameFocusContract.View) view).showMatches(matches);
                        }
                    }
                }));
    }

    public void loadPolledMatches() {
        // updateFrequency stays zero until a loaded response included today's matches, so polling
        // cannot start before such a load completes.
        if (model.getUpdateFrequency() <= 0 || isLoadingFocus) {
            return;
        }
        isLoadingFocus = true;
        // The subscription is kept in pollSubscription so stopFocusPolling can remove it from
        // rxManager.
        rxManager.add(pollSubscription = ((GameFocusContract.Model) model).pollMatches(view.getHostContext(), teamIds)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxSubscriber<List<MyFocusMatchRes.MatchInfo>>(null) {
                    @Override
                    public void onNext(List<MyFocusMatchRes.MatchInfo> matches) {
                        onNewMatchesLoaded(matches);
                    }

                    public void onNewMatchesLoaded(List<MyFocusMatchRes.MatchInfo> matches) {
                        // Empty poll results are ignored, so the view keeps its current list.
                        if (!ListUtil.isEmpty(matches)) {
                            ((GameFocusContract.View) view).showNewMatches(matches);
                        }
                    }
                }));
    }

    public void setForwardDate(String forwardDate) {
        this.forwardDate = forwardDate;
    }

    public void setBackwardDate(String backwardDate) {
        this.backwardDate = backwardDate;
    }

    /**
     * Flag "1" with the date last given to setForwardDate, or today if none was set.
     */
    public void loadForward() {
        this.date = forwardDate;
        this.flag = "1";
        loadMatches();
    }

    /**
     * Flag "0" with the date last given to setBackwardDate, or today if none was set.
     */
    public void loadBackward() {
        this.date = backwardDate;
        this.flag = "0";
        loadMatches();
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setDateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Joins the non-empty team IDs with commas and drops the trailing comma: IDs "1", "" and "5"
     * give "1,5". An empty list, or one with no non-empty IDs, leaves the previous teamIds
     * unchanged.
     */
    public void setTeamIds(List<FocusTeam> focusTeams) {
        if (!ListUtil.isEmpty(focusTeams)) {
            StringBuilder s = new StringBuilder();
            for (int j = 0; j < focusTeams.size(); j++) {
                if (!TextUtils.isEmpty(focusTeams.get(j).getTeamId())) {
                    s.append(focusTeams.get(j).getTeamId()).append(",");
                }
            }
            if (!TextUtils.isEmpty(s.toString()) && s.toString().endsWith(",")) {
                teamIds = s.toString().substring(0, s.toString().length() - 1);
            }
        }
    }

    public String getTeamIds() {
        return teamIds;
    }


    public void startFocusPolling() {
        // The model's filter is opened before subscribing, so the first interval tick already
        // sends a request.
        if (isLoadingFocus) { return; }
        model.setPolling(false);
        loadPolledMatches();
    }

    /**
     * The running subscription is removed from rxManager and ended; startFocusPolling starts a new
     * one.
     */
    public void stopFocusPolling() {
        // Closing the filter first means no tick emitted before the removal sends another request.
        model.setPolling(true);
        rxManager.remove(pollSubscription);
        isLoadingFocus = false;
    }

    public void bookMatch(String mid, String isBook) {
        view.showLoading();
        if (RxUtils.checkNetwork(view.getHostContext(), view)) { return; }
        rxManager.add(((GameFocusContract.Model) model).bookMatch(view.getHostContext(), mid, isBook)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxSubscriber<BaseBean>(null) {
                    @Override
                    public void onNext(BaseBean matches) {
                        onBookResult(matches);
                    }

                    public void onBookResult(BaseBean baseBean) {
                        // On success hideLoading and then showLoading(true) are called; on error
                        // only hideLoading runs.
                        view.hideLoading();
                        view.showLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }
}
