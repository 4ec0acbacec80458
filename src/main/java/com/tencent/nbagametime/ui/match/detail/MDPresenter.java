/*
 * Drives the match detail screen. It loads the day's match list, tracks which entry is the current
 * match, fetches and submits team-support votes through MatchPlayHelper, and opens sharing and a
 * WeChat mini program. State is shared across calls: loadMatchPlay stores the head info,
 * originalId and vote result that supportTeam and the mini-program path later read. supportTeam
 * therefore submits only after a vote result has loaded. destroy also cancels pending
 * MatchPlayHelper and PValueHelper work.
 */
package com.tencent.nbagametime.ui.match.detail;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.MDHeadInfo;
import com.tencent.nbagametime.model.MatchPlayRes;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.MatchResOneDay;
import com.tencent.nbagametime.model.WxMatchShare;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.network.MerkleApi;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.more.pValue.PValueHelper;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MDPresenter extends RxPresenter<MDView> {

    private String currentMatchId;
    /**
     * Index of the current match among the server's raw matches, assigned by collectMatches and
     * passed to the view with every list result. It keeps its old value when no match in a day is
     * current.
     */
    private int currentIndex;
    private String originalId;
    private ShareManager shareManager;
    private MatchPlayRes matchPlay;
    private MDHeadInfo headInfo;

    private int refreshInterval = 0;

    public MDPresenter() {
    }

    public void loadMatchList(String startDate) {
        // The map step turns a day response into the kept matches, and the filter drops empty
        // results, so onSuccess never sees an empty list.
        addSubscription(TencentApi.getMatchesByDate("-1", startDate)
                .compose(RxTransformer.applyListSchedulers(getView()))
                .map(matchResOneDay -> convertDay(startDate, matchResOneDay))
                .filter(matchInfos -> hasMatches(matchInfos))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<MatchRes.MatchInfo>>(this) {
                    @Override
                    public void onSuccess(List<MatchRes.MatchInfo> matchInfos) {
                        // showLoadError also serves as the success path: a null error together
                        // with a list means the load succeeded.
                        MDPresenter.this.getView().showLoadError(null, matchInfos, currentIndex);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        MDPresenter.this.getView().showLoadError(error, null, currentIndex);
                    }
                }));
    }

    private List<MatchRes.MatchInfo> convertDay(String startDate, MatchResOneDay matchResOneDay) {
        return collectMatches(matchResOneDay, startDate);
    }

    private static Boolean hasMatches(List<MatchRes.MatchInfo> matchInfos) {
        return !ListUtil.isEmpty(matchInfos);
    }

    /**
     * Example: take three matches where the second has mid equal to currentMatchId and the third
     * has rightId "0". The result is a two-item list with currentIndex 1. Every match gets the
     * date as its header, and the current flag is set before filtering.
     */
    private List<MatchRes.MatchInfo> collectMatches(MatchResOneDay matchResOneDay, String startDate) {
        if (matchResOneDay == null || ListUtil.isEmpty(matchResOneDay.matches)) {
            return null;
        }
        List<MatchRes.MatchInfo> matchInfoList = new ArrayList<>();
        List<MatchRes.Value> matches = matchResOneDay.matches;
        for (int item = 0; item < matches.size(); item++) {
            MatchRes.Value match = matches.get(item);
            match.matchInfo.header = startDate;
            if (TextUtils.equals(match.matchInfo.mid, currentMatchId)) {
                match.matchInfo.isCurrentOne = true;
                currentIndex = item;
            }
            String rightId = match.matchInfo.rightId;
            if (!TextUtils.isEmpty(rightId) && !TextUtils.equals(rightId, "0")) {
                matchInfoList.add(match.matchInfo);
            }
        }
        return matchInfoList;
    }

    //share
    public void share(String matchId,IWXAPI api,Tencent tencent) {
        shareManager = new ShareManager(getView().getHostContext(), api, tencent, "", matchId);
        shareManager.showShareDialogWithImage("", matchId, "", "", null, false, "");

    }

    /**
     * After a toast, returns early when WeChat is not installed. Otherwise the request opens the
     * mini program's match page for this originalId. It uses the preview build when
     * MerkleApi.useStage is set and the release build otherwise.
     */
    public void launchMiniProgram(IWXAPI iwxapi) {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showToastRes(R.string.err_msg_wechat_app_not_installed);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_placeholder";
        req.path = buildMiniProgramPath("popularity");
        req.miniprogramType = MerkleApi.useStage ? WXLaunchMiniProgram.Req
                .MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        iwxapi.sendReq(req);
    }

    /**
     * The item parameter is the JSON of originalId plus the platform string. originalId stays null
     * until loadMatchPlay has run.
     */
    private String buildMiniProgramPath(String jumpItem) {
        WxMatchShare shareItem = new WxMatchShare(originalId, "android");
        return String.format("/pages/match/detail/main?item=%s&showmodule=%s",
                GsonDecoder.toJson(shareItem), jumpItem);
    }

    public void releaseShareManager() {
        if (shareManager != null) {
            shareManager.dismissShareDialog();
        }
    }

    public ShareManager getShareManager() {
        return shareManager;
    }

    /**
     * Collapses period codes into four buckets. "-1", "0", "3" and "5" give "0"; "1" and "4" give
     * "1"; "2" stays "2". Anything else, including null, gives "3", so "7" returns "3".
     */
    public String toPeriodCode(String matchPeriod) {
        if ("-1".equals(matchPeriod) ||
                "0".equals(matchPeriod) ||
                "3".equals(matchPeriod) || "5".equals(matchPeriod)) {
            return "0";
        }

        if ("1".equals(matchPeriod) || "4".equals(matchPeriod)) {
            return "1";
        }
        if ("2".equals(matchPeriod)) {
            return "2";
        }

        return "3";
    }


    /**
     * Does nothing when the view is detached, and refreshInterval then keeps its previous value.
     * Otherwise it shows the header, defaults an empty frequency to 3600, and parses it.
     */
    public void applyHeadInfo(MDHeadInfo headInfo) {
        if (getView() == null) {
            return;
        }
        getView().showHeadInfo(headInfo);
        /*
         * 此字段为空时设置默认值
         */
        if (TextUtils.isEmpty(headInfo.updateFrequency)) {
            headInfo.updateFrequency = "3600";
        }
        refreshInterval = Integer.parseInt(headInfo.updateFrequency);
        getView().showMessage(currentMatchId);

    }

    public void loadMatchPlay(final MDHeadInfo headInfo) {
        this.headInfo = headInfo;
        originalId = headInfo.originalId;
        // Both callbacks apply the head info, so the header appears whether or not the vote
        // request succeeds. Only success stores matchPlay, which supportTeam requires.
        MatchPlayHelper.getInstance().requestMatchPlay(originalId, new MatchPlayHelper.ResultCallback() {

            @Override
            public void onSuccess(MatchPlayRes matchPlayRes) {
                applyHeadInfo(headInfo);
                matchPlay = matchPlayRes;
                if (getView() != null) {
                    getView().showMatchPlay(matchPlay);
                }
            }

            @Override
            public void onError(Exception e) {
                applyHeadInfo(headInfo);
                if (getView() != null) {
                    getView().showInnerProgress();
                }
            }
        });
    }

    /**
     * Checks the network, then the view, then calls beforeSupportTeam. With no loaded vote data it
     * shows the empty state instead of submitting. isTeam1 picks the left team id, otherwise the
     * right.
     */
    public void supportTeam(final boolean isTeam1) {
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            ToastUtils.showToast("网络不给力");
            return;
        }
        if(getView() == null){
            return;
        }
        getView().beforeSupportTeam();
        if (matchPlay == null) {
            getView().showEmptyState();
            return;
        }
        MatchPlayHelper.getInstance().submitMatchPlay(originalId,
                isTeam1 ? matchPlay.getLeftId() : matchPlay.getRightId(),
                new MatchPlayHelper.ResultCallback() {
                    @Override
                    public void onSuccess(
                            MatchPlayRes matchPlayRes) {

                        if(getView() == null){
                            return;
                        }
                        getView().showEmptyState();
                        // The server's ids, counts and chosen team are copied into the existing
                        // matchPlay and it is marked praised, so later votes read the updated ids.
                        if (matchPlay != null) {
                            matchPlay.setLeftId(matchPlayRes.getLeftId());
                            matchPlay.setRightId(matchPlayRes.getRightId());
                            matchPlay.setLeftParticipate(matchPlayRes.getLeftParticipate());
                            matchPlay.setRightParticipate(matchPlayRes.getRightParticipate());
                            matchPlay.setSupportTeamId(matchPlayRes.getSupportTeamId());
                            matchPlay.setPraised(true);
                        }

                        if(getView() == null){
                            return;
                        }

                        getView().showMatchPlay(matchPlay);
                    }

                    @Override
                    public void onError(Exception e) {
                        if(getView() == null){
                            return;
                        }
                        getView().showEmptyState();
                    }
                });
    }

    public void recordPValue(String pid, String referrer) {
        PValueHelper.getInstance().completeTask(pid, referrer);
    }

    /**
     * Besides the base cleanup, pending requests in the two helpers are cancelled.
     */
    @Override
    public void destroy() {
        super.destroy();
        MatchPlayHelper.getInstance().cancel();
        PValueHelper.getInstance().cancel();
    }
}
