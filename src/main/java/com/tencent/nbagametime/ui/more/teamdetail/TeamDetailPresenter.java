/*
 * Loads one team's header data and sends follow or unfollow requests, passing each result to a
 * TeamDetailView. Both requests are registered with addSubscription and pass through
 * RxTransformer.withLoading with the current view. Non-null team data is written to Store under
 * the key "teamDetail" before the view receives it. Follow results go to one of three view
 * callbacks, chosen by the type string and the response's reachAttendLimit flag.
 */
package com.tencent.nbagametime.ui.more.teamdetail;

import android.text.TextUtils;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import rx.functions.Action1;

public class TeamDetailPresenter extends RxPresenter<TeamDetailView> {

    public void loadTeamDetail(String teamId) {
        // The early exit needs a view to report to; with no view attached, the offline check is
        // skipped and the request is still made.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext()) && getView() != null) {
            getView().showError();
            return;
        }

        addSubscription(TencentApi.getTeamInfo(teamId)
                .compose(RxTransformer.withLoading(getView()))
                .doOnNext((Action1<NewTeamBean>) TeamDetailPresenter::cacheTeamDetail)
                .subscribe(new NBASubscriber<NewTeamBean>(this) {
                    @Override
                    public void onSuccess(NewTeamBean response) {
                        // A null body only hides loading; nothing is shown or cached.
                        if (response != null) {
                            getView().showTeamDetail(response);
                        } else {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().hideLoading();
                    }
                }));
    }

    private static void cacheTeamDetail(NewTeamBean data) {
        // Null results skip the write, so whatever was stored under the key before is left as is.
        if (data != null) {
            Store.put("teamDetail", data).apply();
        }
    }


    /**
     * On success, type "1" goes to showAttendLimitTeams when reachAttendLimit is "1" and to
     * showFocusTeams when it is "0"; any other flag value shows nothing. Type "2" goes to
     * showUnfocusedTeams, and any other type reaches no success callback.
     */
    public void followTeam(String teamId, String type) {
        addSubscription(TencentApi.attendTeam(teamId, type)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<FocusTeamRes>(this) {
                    @Override
                    public void onSuccess(FocusTeamRes response) {
                        List<FocusTeamRes.FocusTeam> teamList = response.teamList;
                        if (TextUtils.equals(type, "1")) {
                            if ("1".equals(response.reachAttendLimit)) {
                                getView().showAttendLimitTeams(teamList);
                            } else if ("0".equals(response.reachAttendLimit)) {
                                getView().showFocusTeams(teamList);
                            }
                        } else if (TextUtils.equals(type, "2")) {
                            getView().showUnfocusedTeams(teamList);
                        }
                    }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Only type "1" gets the follow-failure toast; every other type, including unknown
                // ones, gets the unfollow-failure toast.
                if (TextUtils.equals(type, "1")) {
                    ToastUtils.showToast("关注失败,请稍后重试");
                } else {
                    ToastUtils.showToast("取消关注失败,请稍后重试");
                }
            }
        }));
    }
}
