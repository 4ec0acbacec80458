/*
 * Loads the points screen's data for a MyIntegralView: a profile request and a season points
 * request, both started by loadIntegral after a network check. In doOnNext the season response is
 * copied into the presenter's own seasonFlow field, and map then hands on that same object. The
 * view therefore receives one reused instance whose values survive responses that lack a season
 * part. The profile response gets its custom id, team colour, logo and nickname filled in before
 * showCustomInfo runs. Every callback checks getView() for null, because a response may arrive
 * after the view has gone.
 */
package com.tencent.nbagametime.ui.more.me.center.integral;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.SeasonFlowNetBean;
import com.tencent.nbagametime.model.SeasonFlowRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeadBoarderUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyIntegralPresenter extends RxPresenter<MyIntegralView> {
    /**
     * Created on the first season response and reused afterwards; its fields keep their last
     * values when a response has no season data.
     */
    SeasonFlowRes seasonFlow;
    public void loadIntegral() {
        boolean netAvaliable = NetworkUtil.isNetworkAvailable(Utils.getContext());
        // With no network, neither request starts and the view goes straight to its error
        // placeholder, from which a retry calls this method again.
        if (!netAvaliable) {
            if (getView() == null) {
                return;
            }
            getView().showError();
            return;
        }
        // The profile request runs on its own subscription next to the season one, so either may
        // arrive first.
        loadCustomShow();
        // doOnNext must come before map, because map ignores its argument and returns the field
        // that copySeasonFlow has just filled.
        addSubscription(
                QMQApi.getSeasonFlow().compose(RxTransformer.loadingTransformer(getView()))
                        .doOnNext((Action1<SeasonFlowNetBean>) this::cacheSeasonFlow)
                        .map(this::mapSeasonFlow)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<SeasonFlowRes>(this) {
                            @Override
                            public void onSuccess(SeasonFlowRes res) {
                                if (MyIntegralPresenter.this.getView() == null) {
                                    return;
                                }
                                MyIntegralPresenter.this.getView().showSeasonFlow(res);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                if (MyIntegralPresenter.this.getView() == null) {
                                    return;
                                }
                                // On failure the loading state is cleared instead of switching to
                                // error mode. The activity's seasonFlow stays null, so the next
                                // resume tries again.
                                MyIntegralPresenter.this.getView().hideLoading();
                            }
                        }));

    }

    private void cacheSeasonFlow(SeasonFlowNetBean seasonFlow) {
        copySeasonFlow(seasonFlow);
    }

    private SeasonFlowRes mapSeasonFlow(SeasonFlowNetBean seasonFlow) {
        return this.seasonFlow;
    }

    private void loadCustomShow() {
        addSubscription(
                QMQApi.getCustomShow().compose(RxTransformer.silentTransformer(getView()))
                        .subscribe(new NBASubscriber<CustomShowRes>(this) {
                            @Override
                            public void onSuccess(CustomShowRes res) {
                                if (MyIntegralPresenter.this.getView() == null) {
                                    return;
                                }
                                if (res != null) {
                                    // loyalty_id is used when non-empty, otherwise the plain id;
                                    // the same id feeds the nickname fallback below.
                                    final String id = !TextUtils.isEmpty(
                                            res.loyalty_id) ? res.loyalty_id : res.id;
                                    LoginManager.getInstance().getLoginInfo()
                                            .setCustomId(id);


                                    if (res.member_attributes != null) {
                                        // A team index of 0 selects the default accent colour and
                                        // an empty logo instead of team assets.
                                        res.teamColorRes = TeamIdConfig.getTeamIndex(res.member_attributes.home_team) != 0 ?
                                                TeamIdConfig.getTeamColor(TeamIdConfig.getTeamIndex(res.member_attributes.home_team)) :
                                                R.color.colorAccent;
                                        res.teamlogo = TeamIdConfig.getTeamIndex(res.member_attributes.home_team) != 0 ?
                                                TeamIdConfig.getOtherLogo(TeamIdConfig.getTeamIndex(res.member_attributes.home_team)) : "";
                                        // The nickname goes through valueOrHash with the chosen id
                                        // only when member attributes exist.
                                        res.nickname = LeadBoarderUtils.valueOrHash(res.nickname, id);
                                    } else {
                                        res.teamColorRes = R.color.colorAccent;
                                        res.teamlogo = "";
                                    }
                                    MyIntegralPresenter.this.getView().showCustomInfo(res);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A profile failure is only logged, and the header keeps the
                                // profile passed in at launch.
                                Log.d("Sam", "onFailed: " + e.getMessage());
                            }
                        }));
    }

    private void copySeasonFlow(SeasonFlowNetBean bean) {
        // The object is created before the null check, so even a response without season data
        // gives the view a non-null season object.
        if (seasonFlow == null) {
            seasonFlow = new SeasonFlowRes();
        }
        if (bean == null || bean.season == null) {
            return;
        }
        seasonFlow.guess = bean.season.guess;
        seasonFlow.others = bean.season.others;
        seasonFlow.purchase = bean.season.purchase;
        seasonFlow.read_news = bean.season.read_news;
        seasonFlow.redeem = bean.season.redeem;
        seasonFlow.watch_game = bean.season.watch_game;
    }

}
