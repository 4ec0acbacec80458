/*
 * Loads a user's leaderboard standing with two chained requests and assembles it into the one
 * MyLbDetailRes held in the detail field. The first request fetches six month and season boards,
 * and buildDetail turns them into ranks. The second, from fetchRankings, fetches three per-month
 * history boards, and fillDetailLists attaches them to that same object. Because the second step
 * writes into what the first created, buildDetail must run first. The chain ends by emitting the
 * field, and onSuccess passes it on only when every part is filled.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.model.MyLbDetailRes;
import com.tencent.nbagametime.model.MyLeaderboardNetBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeadBoarderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyLeaderboardPresenter extends RxPresenter<MyLeaderboardView> {
    /**
     * buildDetail creates this anew on each non-empty first response and fillDetailLists then
     * fills it; a load whose first response is empty leaves the previous value in place.
     */
    public MyLbDetailRes detail;
    public void loadLeaderboard(String type) {
        // With no attached view nothing is requested; with no network the view is switched to its
        // error placeholder.
        if (getView() == null) {
            return;
        }
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            getView().showError();
            return;
        }
        List<String> leaderboardKeys = new ArrayList<>();
        // buildDetail matches the returned boards against these same six keys, so a key added here
        // also needs a branch there.
        leaderboardKeys.add(LeadBoarderUtils.resolveKey("0","0"));   //月度活跃指数
        leaderboardKeys.add(LeadBoarderUtils.resolveKey("1","0"));   //季度活跃指数
        leaderboardKeys.add(LeadBoarderUtils.resolveKey("0","1"));   //月度观赛
        leaderboardKeys.add(LeadBoarderUtils.resolveKey("1","1"));  //季度观赛
        leaderboardKeys.add(LeadBoarderUtils.resolveKey("0","2"));  //月度竞猜
        leaderboardKeys.add(LeadBoarderUtils.resolveKey("1","2"));  //季度竞猜
        DateTime dateTime = new DateTime();
        String today = dateTime.toString("yyyy-MM-dd");
        // The first request covers the same day twelve months back through today.
        String startDate = new DateTime().minusMonths(12).toString("yyyy-MM-dd");
        addSubscription(QMQApi.getLeaderboards(startDate,today,leaderboardKeys)
                .compose(RxTransformer.unwrapData(getView()))
                .doOnNext((Action1<List>) ranks -> {
                    processRanks(ranks);
                })
                .flatMap(ranks -> {
                    return getRanksObservable(type, ranks);
                })
                .map(detailResponse -> {
                    return extractData(detailResponse);
                })
                .doOnNext((Action1<List>) details -> {
                    applyLists(details);
                })
                .map(details -> {
                    return getDetail(details);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<MyLbDetailRes>(this) {
                    @Override
                    public void onSuccess(MyLbDetailRes detail) {
                        if (getView() == null) {
                            return;
                        }
                        // The view gets only a detail whose three rank groups exist and whose
                        // three history lists are non-empty; anything less, including a null
                        // detail, only hides loading.
                        if ( detail != null && detail.watch != null && detail.quiz != null && detail.activity != null
                                && !ListUtil.isEmpty(detail.activityList) && !ListUtil.isEmpty(detail.watchList) && !ListUtil.isEmpty(detail.quizList)) {
                            getView().showDetail(detail);
                        } else {
                            getView().hideLoading();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A failure in either request only hides loading; this callback shows no
                        // error state.
                        getView().hideLoading();
                    }
                }));
    }

    private void processRanks(List<MyLeaderboardNetBean> ranks) {
        if(ranks == null){
            return;
        }
        buildDetail(ranks);
    }

    private Observable<MerkleResponse<List<MyLeaderboardNetBean>>> getRanksObservable(String type, List<MyLeaderboardNetBean> ranks) {
        return fetchRankings(type);
    }

    private static List<MyLeaderboardNetBean> extractData(MerkleResponse<List<MyLeaderboardNetBean>> detailResponse){
        return detailResponse.data;
    }

    private void applyLists(List<MyLeaderboardNetBean> details){
       fillDetailLists(details);
    }

    private MyLbDetailRes getDetail(List<MyLeaderboardNetBean> details){
        return detail;
    }

    /**
     * Does nothing unless a detail exists and the first returned board has a non-empty result.
     * Each board is then matched by id to one of the three history keys, and boards with other ids
     * are ignored.
     */
    private void fillDetailLists(List<MyLeaderboardNetBean> details){
        if (detail == null || details == null || ListUtil.isEmpty(details) || details.get(0) == null ||
                details.get(0).result == null || ListUtil.isEmpty(details.get(0).result)) {
            return;
        }
        for (int i = 0 ; i < details.size(); i++) {
            if (TextUtils.equals(LeadBoarderUtils.resolveKey("2","0"), details.get(i).leaderboard_id)) {
                detail.activityList = toCustomerItems(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("2","1"), details.get(i).leaderboard_id)) {
                detail.watchList = toCustomerItems(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("2","2"), details.get(i).leaderboard_id)) {
                detail.quizList = toCustomerItems(details.get(i));
            }
        }
    }

    /**
     * Returns null when the board has no inner entries. Otherwise it sorts the inner entries in
     * place by from_time, newest first, and labels entry i with the month i+1 months before now.
     * When the current month is 3, entries 0, 1 and 2 get months 2, 1 and 12. The labels come from
     * the clock, not from from_time.
     */
    private List<LeaderboardRes.CustomerItem> toCustomerItems(MyLeaderboardNetBean lb){
        if(lb == null || ListUtil.isEmpty(lb.result) || lb.result.get(0) == null || ListUtil.isEmpty(lb.result.get(0).result)){
            return null;
        }
        List<MyLeaderboardNetBean.ResultBeanX.ResultBean> resultBeans = lb.result.get(0).result;
        Collections.sort(resultBeans, (o1, o2) -> {
            return o2.from_time.compareTo(o1.from_time);
        });
        List<LeaderboardRes.CustomerItem> items = new ArrayList<>();
        for(int i = 0; i < resultBeans.size(); i++) {
            LeaderboardRes.CustomerItem item = new LeaderboardRes.CustomerItem();
            item.value = LeadBoarderUtils.toIntegerString(resultBeans.get(i).value);
            item.rank = LeadBoarderUtils.toIntegerString(resultBeans.get(i).rank);
            item.month = LeadBoarderUtils.toChineseMonth(new DateTime().minusMonths(i + 1).getMonthOfYear());
            items.add(item);
        }
        return items;
    }

    /**
     * Replaces detail with a new object whose three rank groups always exist, even when no
     * matching ids arrive; unmatched groups keep their default rank fields.
     */
    private void buildDetail(List<MyLeaderboardNetBean> details){
        if (ListUtil.isEmpty(details)) {
            return;
        }
        detail = new MyLbDetailRes();
        detail.activity = new MyLbDetailRes.TopThreeItem();
        detail.watch  = new MyLbDetailRes.TopThreeItem();
        detail.quiz = new MyLbDetailRes.TopThreeItem();
        for (int i = 0 ; i < details.size(); i++) {
            if (TextUtils.equals(LeadBoarderUtils.resolveKey("0", "0"), details.get(i).leaderboard_id)) {
                detail.activity.monthRank = firstRank(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("1", "0"), details.get(i).leaderboard_id)) {
                detail.activity.seasonRank = firstRank(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("0", "1"), details.get(i).leaderboard_id)) {
                detail.watch.monthRank = firstRank(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("1", "1"), details.get(i).leaderboard_id)) {
                detail.watch.seasonRank = firstRank(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("0", "2"), details.get(i).leaderboard_id)) {
                detail.quiz.monthRank = firstRank(details.get(i));
            } else if (TextUtils.equals(LeadBoarderUtils.resolveKey("1", "2"), details.get(i).leaderboard_id)) {
                detail.quiz.seasonRank = firstRank(details.get(i));
            }
        }
    }

    /**
     * Returns the rank of the first inner entry, or "-" when the nested lists are missing or
     * empty.
     */
    private String firstRank(MyLeaderboardNetBean resultBeanX){
        if (resultBeanX.result == null || ListUtil.isEmpty(resultBeanX.result) ||
                resultBeanX.result.get(0).result == null || ListUtil.isEmpty(resultBeanX.result.get(0).result)) {
            return "-";
        }
        return LeadBoarderUtils.toIntegerString(resultBeanX.result.get(0).result.get(0).rank);
    }

    /**
     * The window is anchored on the first day of the current month: it ends on that month's last
     * day and starts eleven months before the anchor, covering twelve calendar months. On the 15th
     * of a 30-day month, the anchor is the 1st, the end is the 30th, and the start is the 1st
     * eleven months earlier.
     */
    public Observable<MerkleResponse<List<MyLeaderboardNetBean>>> fetchRankings(String leaderboardGuid) {
        //活跃指数、观赛、竞猜  三块
        List<String> lbKeys = new ArrayList<>();
        lbKeys.add(LeadBoarderUtils.resolveKey("2", "0"));
        lbKeys.add(LeadBoarderUtils.resolveKey("2", "1"));
        lbKeys.add(LeadBoarderUtils.resolveKey("2", "2"));
        DateTime dateTime = new DateTime();
        DateTime seasonStartDateTime = dateTime.minusDays(dateTime.getDayOfMonth() - 1);
        String endTime = seasonStartDateTime.plusMonths(1).minusDays(1).toString("yyyy-MM-dd");
        String startTime = seasonStartDateTime.minusMonths(11).toString("yyyy-MM-dd");
        return QMQApi.getLeaderboards(startTime,endTime,lbKeys);
    }
}
