package com.tencent.nbagametime.network;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.google.gson.Gson;
import com.tencent.nbagametime.model.ChangeCustomerRes;
import com.tencent.nbagametime.model.ChangePhoneRes;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.CustomerBadges;
import com.tencent.nbagametime.model.CustomerNextBean;
import com.tencent.nbagametime.model.LeaderboardNetBean;
import com.tencent.nbagametime.model.MyLeaderboardNetBean;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.model.SeasonFlowNetBean;
import com.tencent.nbagametime.model.TTBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observable;

/**
 * The legacy points (Merkle) requests that the login hub and the points screen make: the member's
 * profile, the points token and the season's points flow. Each is a GET on the Merkle server
 * (Api.buildMerkleUrl, from the API setting) naming the member by uid and vendor, as the other
 * Merkle calls in TencentApi do.
 * The leaderboard, badge/check-in, phone-change and customer-type requests below were written from
 * their callers (the legacy "more" screens); their paths and parameter names are inferred from the
 * calls' names (no endpoint list exists) and are guesses.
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

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A leaderboard's entries for the period from-to, filtered by the dimensions (sent as JSON). */
    public static Observable<MerkleResponse<List<LeaderboardNetBean>>> getLeaderboard(String from, String to, List dimensions) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/leaderboard/show?from=%s&to=%s&dimensions=%s",
                        encode(from), encode(to), encode(new Gson().toJson(dimensions)))))
                .getCall(new JsonConvert<MerkleResponse<List<LeaderboardNetBean>>>() {
                }, RxAdapter.create());
    }

    /** The member's own place on the leaderboard of getLeaderboard's arguments. */
    public static Observable<MerkleResponse<List<MyLeaderboardNetBean>>> getMyLeaderboard(String from, String to, List dimensions) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/leaderboard/customer?%s&from=%s&to=%s&dimensions=%s",
                        member(), encode(from), encode(to), encode(new Gson().toJson(dimensions)))))
                .getCall(new JsonConvert<MerkleResponse<List<MyLeaderboardNetBean>>>() {
                }, RxAdapter.create());
    }

    /** The member's ranks on the leaderboards named by keys (comma-separated) between two dates (yyyy-MM-dd). */
    public static Observable<MerkleResponse<List<MyLeaderboardNetBean>>> getLeaderboards(String startDate, String endDate, List<String> keys) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/leaderboard/customerList?%s&start=%s&end=%s&leaderboards=%s",
                        member(), encode(startDate), encode(endDate), encode(String.join(",", keys)))))
                .getCall(new JsonConvert<MerkleResponse<List<MyLeaderboardNetBean>>>() {
                }, RxAdapter.create());
    }

    /** Binds the member to another phone number, confirmed by the SMS code. */
    public static Observable<MerkleResponse<ChangePhoneRes>> changePhone(String phone, String code) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/customer/changePhone?%s&phone=%s&code=%s",
                        member(), encode(phone), encode(code))))
                .getCall(new JsonConvert<MerkleResponse<ChangePhoneRes>>() {
                }, RxAdapter.create());
    }

    /** Sends an SMS verification code to phone. */
    public static Observable<MerkleResponse<Void>> sendVerificationCode(String phone) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/customer/sendCode?%s&phone=%s", member(), encode(phone))))
                .getCall(new JsonConvert<MerkleResponse<Void>>() {
                }, RxAdapter.create());
    }

    /** The whole badge catalogue; data is the list of badges. */
    public static Observable<MerkleResponse> getAllBadges() {
        return OkGo.get(Api.buildMerkleUrl("server/badge/list"))
                .getCall(new JsonConvert<MerkleResponse>() {
                }, RxAdapter.create());
    }

    /** The badges the member has earned. */
    public static Observable<MerkleResponse<CustomerBadges>> getCustomerBadges() {
        return OkGo.get(Api.buildMerkleUrl("server/customer/badges?" + member()))
                .getCall(new JsonConvert<MerkleResponse<CustomerBadges>>() {
                }, RxAdapter.create());
    }

    /** The member's progress toward the badge badgeId. */
    public static Observable<MerkleResponse<CustomerNextBean>> getBadgeProgress(int badgeId) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/customer/badgeProgress?%s&badge_id=%d", member(), badgeId)))
                .getCall(new JsonConvert<MerkleResponse<CustomerNextBean>>() {
                }, RxAdapter.create());
    }

    /** Today's check-in; on failure data holds the server's error (code, message). */
    public static Observable<MerkleResponse> checkIn() {
        return OkGo.get(Api.buildMerkleUrl("server/customer/checkin?" + member()))
                .getCall(new JsonConvert<MerkleResponse>() {
                }, RxAdapter.create());
    }

    /** Sets the member's customer type (the setting screen's switch). */
    public static Observable<MerkleResponse<ChangeCustomerRes>> changeCustomer(int customerType) {
        return OkGo.get(Api.buildMerkleUrl(String.format("server/customer/change?%s&customer_type=%d", member(), customerType)))
                .getCall(new JsonConvert<MerkleResponse<ChangeCustomerRes>>() {
                }, RxAdapter.create());
    }
}
