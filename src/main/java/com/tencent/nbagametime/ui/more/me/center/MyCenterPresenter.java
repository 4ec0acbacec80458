/*
 * Loads the data for the "more" center page and hands each result to MyCenterView. Each load
 * method builds an Rx request from QMQApi or TencentApi and composes it with an RxTransformer. It
 * subscribes an NBASubscriber bound to this presenter and registers that with addSubscription, and
 * a successful response calls the matching show method on the view. loadCustomShow and
 * loadPointsText skip the request when the user is not logged in, and loadServerConfig skips it
 * when offline. loadServerConfig keeps its state in ServerConfig's static fields, so a later call
 * can reuse what an earlier response stored instead of requesting again.
 */
package com.tencent.nbagametime.ui.more.me.center;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.ServerConfig;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CenterP;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.HomeSelectedBean;
import com.tencent.nbagametime.model.MyCenterConfig;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.network.MerkleApi;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeadBoarderUtils;

import java.util.List;

/**
 * "更多" 页的 presenter
 */

public class MyCenterPresenter extends MyCenterCommonPresenter<MyCenterView> {

    /**
     * 加载定制号信息
     */
    public void loadCustomShow() {
        if (!LoginManager.getInstance().isNbaLogin()) {
            // 未登录, 不拉
            return;
        }
        addSubscription(QMQApi.getCustomShow().compose(RxTransformer.withMerkleMain(getView()))
                .subscribe(new NBASubscriber<CustomShowRes>(this) {
                    @Override
                    public void onSuccess(CustomShowRes data) {
                        if (getView() == null) {
                            return;
                        }
                        //如果解析的数据为空
                        if (data == null) {
                            return;
                        }
                        // Prefers loyalty_id as the custom ID and falls back to data.id when it is
                        // null or empty; the chosen value is also passed to valueOrHash below.
                        String loyalty_id = data.loyalty_id;
                        if (TextUtils.isEmpty(loyalty_id)) {
                            loyalty_id = data.id;
                        }
                        LoginManager.getInstance().getLoginInfo().setCustomId(loyalty_id);
                        // Defaults kept when no team is resolved: the accent color resource and an
                        // empty logo.
                        int teamColorTemp = R.color.colorAccent;
                        String teamlogoTemp = "";
                        //如果会员信息不为空
                        if (data.member_attributes != null) {
                            //如果获取到了球队号
                            teamColorTemp = TeamIdConfig.getTeamIndex(data.member_attributes.home_team) == 0 ?
                                    teamColorTemp : TeamIdConfig.getTeamColor(TeamIdConfig.getTeamIndex(data.member_attributes.home_team));
                            // A team index of 0 keeps both defaults. For example, a home_team
                            // whose index is 0 leaves the color at R.color.colorAccent and the
                            // logo at "", while any other index looks up that team's color and
                            // logo.
                            teamlogoTemp = TeamIdConfig.getTeamIndex(data.member_attributes.home_team) == 0
                                    ? teamlogoTemp : TeamIdConfig.getOtherLogo(TeamIdConfig.getTeamIndex(data.member_attributes.home_team));
                            // The nickname is rewritten only when member attributes exist; the
                            // else branch leaves it as received.
                            data.nickname = LeadBoarderUtils.valueOrHash(data.nickname, loyalty_id);
                            // The background URL depends on both gender and the team index.
                            data.teamBg = TeamIdConfig.getBackgroundUrl(data.member_attributes.gender, TeamIdConfig.getTeamIndex(data.member_attributes.home_team));
                        } else {
                            // Without member attributes, color and logo go back to the defaults
                            // and teamBg is set to an empty string rather than left as parsed.
                            teamColorTemp = R.color.colorAccent;
                            teamlogoTemp = "";
                            data.teamBg = "";
                        }
                        // The derived color resource and logo are written back into the response
                        // object, so the view gets everything in one object.
                        data.teamColorRes = teamColorTemp;
                        data.teamlogo = teamlogoTemp;
                        getView().showCustomShow(data);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged; the view is not told and shows no error.
                        Log.d("Sam", "onFailed: " + e.getMessage());
                    }
                }));
    }

    /**
     * 加载积分文本
     */
    public void loadPointsText() {
        // Logged-out users see "0" at once and no request is made.
        if (!LoginManager.getInstance().isNbaLogin()) {
            if (getView() != null) {
                getView().showText("0");
            }
            return;
        }
        addSubscription(TencentApi.getUnreadCounter()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        getView().showText(data);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }


    public void loadPointsMall() {
        addSubscription(TencentApi.getInitConfig()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<HomeSelectedBean>(this) {
                    @Override
                    public void onSuccess(HomeSelectedBean data) {
                        getView().showPointsMall(data.getHttpDns().pointsMall);
                    }
                }));
    }

    public void loadSlideBanner() {
        addSubscription(TencentApi.getUserBanner()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<SlideRes>(this) {
                    @Override
                    public void onSuccess(SlideRes data) {
                        Log.d("KLM", "match slide save res: $saveRes");
                        getView().showSlideBanners(data.userbanner);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Log.d("KLM", "onFailed");
                    }
                }));
    }

    public void loadCenterInfo() {
        addSubscription(TencentApi.getTotalCoin()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<CenterP>(this) {
                    @Override
                    public void onSuccess(CenterP data) {
                        getView().showCenterInfo(data);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    public void loadServerConfig() {
        //检测未连接网络 不加载
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            return;
        }
        //如果网络请求没有出错 && 请求都之前已经返回
        if (ServerConfig.initialCount > 0 && ServerConfig.getMyCenterConfig() != null && ServerConfig.getDefaultMyCenterConfig() != null) {
            // This is the cached path, which shows the stored switch without a request. It is
            // taken only when initialCount is positive and both configs are set. Otherwise, for
            // example when initialCount is 0 after a first load, the switch status is fetched
            // again.
            getView().showSwitch(ServerConfig.getMyCenterConfig().getSwitch());
        } else {
            addSubscription(TencentApi.getSwitchStatus()
                    .compose(RxTransformer.withLoading(getView()))
                    .subscribe(new NBASubscriber<List<MyCenterConfig>>(this) {
                        @Override
                        public void onSuccess(List<MyCenterConfig> data) {
                            // Only a response of exactly three entries is used. Any other size,
                            // including an empty list, leaves ServerConfig untouched and the
                            // switch unchanged.
                            if (data.isEmpty() || data.size() != 3) {
                                return;
                            }
                            // Entry 0 is the active config and entry 1 the default config. Entry 2
                            // supplies only its toast value, which is stored as initialCount and
                            // gates the cached path above.
                            MyCenterConfig config = data.get(0);
                            ServerConfig.initialCount = data.get(2).getToast();
                            ServerConfig.setMyCenterConfig(config);
                            ServerConfig.setDefaultMyCenterConfig(data.get(1));
                            // Runs after both configs are stored and before the view is updated.
                            MerkleApi.applyPointsCredentials();
                            getView().showSwitch(config.getSwitch());
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    }));
        }

    }
}
