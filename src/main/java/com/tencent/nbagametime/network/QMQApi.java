package com.tencent.nbagametime.network;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.model.SeasonFlowNetBean;
import com.tencent.nbagametime.model.TTBean;

import rx.Observable;

/**
 * The legacy points (Merkle) requests that the login hub and the points screen make: the member's
 * profile, the points token and the season's points flow. Each is a GET on the Merkle server
 * (Api.buildMerkleUrl, from the API setting) naming the member by uid and vendor, as the other
 * Merkle calls in TencentApi do.
 */
public final class QMQApi {

    private QMQApi() {
    }

    private static String member() {
        String uid = MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId
                : LoginManager.getInstance().getLoginInfo().getVendor_id();
        String vendor = LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" : "t_wxid";
        return String.format("uid=%s&vendor=%s", uid, vendor);
    }

    public static Observable<MerkleResponse<CustomShowRes>> getCustomShow() {
        return OkGo.get(Api.buildMerkleUrl("server/customer/show?" + member()))
                .getCall(new JsonConvert<MerkleResponse<CustomShowRes>>() {
                }, RxAdapter.create());
    }

    public static Observable<MerkleResponse<TTBean.DataBean>> getToken() {
        return OkGo.get(Api.buildMerkleUrl("server/customer/token?" + member()))
                .getCall(new JsonConvert<MerkleResponse<TTBean.DataBean>>() {
                }, RxAdapter.create());
    }

    public static Observable<MerkleResponse<SeasonFlowNetBean>> getSeasonFlow() {
        return OkGo.get(Api.buildMerkleUrl("server/customer/seasonFlow?" + member()))
                .getCall(new JsonConvert<MerkleResponse<SeasonFlowNetBean>>() {
                }, RxAdapter.create());
    }
}
