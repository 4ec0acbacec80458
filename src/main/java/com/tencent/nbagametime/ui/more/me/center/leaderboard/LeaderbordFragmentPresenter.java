/*
 * Loads a leaderboard in two stages and passes the results to a LeaderboardFragmentView.
 * loadLeaderboard checks connectivity, then requests the ranking for one season, one category and
 * a single dimension. It parses the response inside map, before moving to the main thread, into
 * leaderboardRes, splitting entries into a top three and the rest. Only when the top three is
 * non-empty does it show the board and then call loadMyLeaderboard with the same arguments. That
 * call parses the user's own row into myLeaderboardBottom and either shows it in a bottom bar or
 * hides the bar. Each field is reset, refilled and returned inside map under a lock on the
 * presenter.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.model.LeaderboardNetBean;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.model.MyLeaderboardBottomRes;
import com.tencent.nbagametime.model.MyLeaderboardNetBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;
import com.tencent.nbagametime.network.RxTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class LeaderbordFragmentPresenter extends RxPresenter<LeaderboardFragmentView> {

    /**
     * Set only by parseLeaderboard. It stays null when any parse check fails, which onSuccess
     * treats as an empty board.
     */
    public LeaderboardRes leaderboardRes;
    /**
     * Set only by parseMyLeaderboard. Null means there is no own-rank row, so the bottom bar is
     * hidden.
     */
    public MyLeaderboardBottomRes myLeaderboardBottom;

    public void loadLeaderboard(String season, String category, String dimensionKey, String dimensionValue) {
        // When offline, no request is made and the view shows its error state. With no view
        // attached, nothing happens at all.
        if(!NetworkUtil.isConnected(Utils.getContext())) {
            if(getView() != null) {
                getView().showError();
            }
            return;
        }
        // The API takes a list of dimensions; here the list always holds exactly one, built from
        // the key and value.
        List dimensions = new ArrayList<>();
        dimensions.add(LeadBoarderUtils.createDimension(dimensionKey, dimensionValue));
        addSubscription(QMQApi.getLeaderboard(season, category, dimensions)
                .compose(RxTransformer.withMerkleIo(getView()))
                .map((List list) -> {
                    // The field is cleared first, so a response that fails a check yields null
                    // rather than the previous board. Holding the presenter's lock keeps the
                    // reset, parse and read together if two loads overlap.
                    synchronized (this) {
                        leaderboardRes = null;
                        handleLeaderboard(list);
                        return provideLeaderboard(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<LeaderboardRes>(this) {
                    @Override
                    public void onSuccess(LeaderboardRes leaderboard) {
                        if(getView() == null) {
                            return;
                        }
                        // A null or podium-less board ends loading without showLeaderboard, and
                        // the own-rank request is not made.
                        if(leaderboard == null || ListUtil.isEmpty(leaderboard.topThreeItems)) {
                            getView().hideLoading();
                            return;
                        }
                        getView().showLeaderboard(leaderboard);
                        // From here, the own-rank request starts only after a non-empty board has
                        // been shown.
                        loadMyLeaderboard(season, category, dimensionKey, dimensionValue);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed board request only ends loading, and the own-rank request is
                        // not made.
                        if(getView() != null) {
                            getView().hideLoading();
                        }
                    }
                })
        );
    }

    /**
     * Only the first element of the response list is parsed, and it must be a LeaderboardNetBean.
     */
    private void handleLeaderboard(List leaderboardNetBeans) {
        if(leaderboardNetBeans == null) {
            return;
        }
        parseLeaderboard((LeaderboardNetBean) leaderboardNetBeans.get(0));
    }

    private LeaderboardRes provideLeaderboard(List leaderboardNetBeans) {
        return leaderboardRes;
    }

    /**
     * Each missing level returns early and leaves leaderboardRes null. The levels are the bean,
     * its outer result list, that list's first entry and the inner result list.
     */
    private void parseLeaderboard(LeaderboardNetBean leaderboardNetBean) {
        if(leaderboardNetBean == null) {
            return;
        }
        if(ListUtil.isEmpty(leaderboardNetBean.result)) {
            return;
        }

        if(leaderboardNetBean.result.get(0) == null) {
            return;
        }
        List<LeaderboardNetBean.ResultBeanX.ResultBean> result = leaderboardNetBean.result.get(0).result;
        if(ListUtil.isEmpty(result)) {
            return;
        }

        leaderboardRes = new LeaderboardRes();
        leaderboardRes.topThreeItems = new ArrayList<>();
        leaderboardRes.otherItems = new ArrayList<>();
        // The list is sorted in place by ascending rank, so the podium does not depend on the
        // server's order. Ties keep their order because Collections.sort is stable. For example,
        // ranks 3, 1, 2, 5 become 1, 2, 3, 5.
        Collections.sort(result, (o1, o2) -> o1.rank > o2.rank ? 1 : (o1.rank < o2.rank ? -1 : 0));
        // The split below counts positions in the sorted list, not rank values. Ranks 1, 1, 2, 3
        // put both 1s and the 2 on the podium and the 3 in otherItems.
        for (int i = 0, size = result.size(); i < size; i++) {
            LeaderboardNetBean.ResultBeanX.ResultBean resultBean = result.get(i);
            LeaderboardRes.CustomerItem customerItem = new LeaderboardRes.CustomerItem();
            customerItem.rank = String.valueOf(resultBean.rank);
            customerItem.customerId = String.valueOf(resultBean.customer_id);
            customerItem.nickname = LeadBoarderUtils.valueOrHash(resultBean.nickname, resultBean.customer_id);
            customerItem.value = resultBean.value;
            customerItem.teamId = resultBean.home_team;
            // Gender 2 maps to WOMEN; every other value maps to MAN.
            customerItem.sex = resultBean.gender == 2 ? 
                    LeaderboardRes.Sex.WOMEN: LeaderboardRes.Sex.MAN;
            // The background colour and the avatar both come from the team index of home_team, and
            // the avatar also depends on sex.
            customerItem.bgRes = TeamIdConfig.getTeamColor(TeamIdConfig.getTeamIndex(resultBean.home_team));
            customerItem.headImg = TeamIdConfig.getAvatarUrl(customerItem.sex, TeamIdConfig.getTeamIndex(resultBean.home_team));
            // the first three ranks form the podium, the rest go into the list below
            if(i < 3) {
                leaderboardRes.topThreeItems.add(customerItem);
            } else {
                leaderboardRes.otherItems.add(customerItem);
            }
        }
    }

    /**
     * Unlike loadLeaderboard, this method does not check connectivity, and it passes null instead
     * of the view to withMerkleIo.
     */
    public void loadMyLeaderboard(String season, String category, String dimensionKey, String dimensionValue) {
        List dimensions = new ArrayList<>();
        dimensions.add(LeadBoarderUtils.createDimension(dimensionKey, dimensionValue));
        addSubscription(QMQApi.getMyLeaderboard(season, category, dimensions)
                .compose(RxTransformer.withMerkleIo(null))
                .map((List list) -> {
                    // Same reset-then-parse pattern under the presenter's lock, so a failed parse
                    // check yields null rather than an older row.
                    synchronized (this) {
                        myLeaderboardBottom = null;
                        handleMyLeaderboard(list);
                        return provideMyLeaderboard(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<MyLeaderboardBottomRes>(this) {
                    @Override
                    public void onSuccess(MyLeaderboardBottomRes myLeaderboardBottomRes) {
                        if(getView() == null) {
                            return;
                        }
                        // A null result, which any failed parse check produces, hides the bottom
                        // bar instead of showing a rank.
                        if(myLeaderboardBottomRes == null) {
                            getView().hideBottomBar();
                        } else {
                            getView().showMyRank(myLeaderboardBottomRes);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed request is handled like an empty result, and the bar is hidden.
                        if(getView() != null) {
                            getView().hideBottomBar();
                        }
                    }
                })
        );
    }

    private void handleMyLeaderboard(List element) {
        if(element == null) {
            return;
        }
        parseMyLeaderboard((MyLeaderboardNetBean) element.get(0));
    }

    private MyLeaderboardBottomRes provideMyLeaderboard(List element) {
        return myLeaderboardBottom;
    }

    /**
     * Uses the same early-return checks as parseLeaderboard. The outer entry supplies nickname,
     * gender and team, while value and rank come from the first inner row.
     */
    private void parseMyLeaderboard(MyLeaderboardNetBean myLeaderboardNetBeen) {
        if(myLeaderboardNetBeen == null) {
            return;
        }
        if(ListUtil.isEmpty(myLeaderboardNetBeen.result)) {
            return;
        }
        if(myLeaderboardNetBeen.result.get(0) == null) {
            return;
        }
        List<MyLeaderboardNetBean.ResultBeanX.ResultBean> result = myLeaderboardNetBeen.result.get(0).result;
        if(ListUtil.isEmpty(result)) {
            return;
        }
        myLeaderboardBottom = new MyLeaderboardBottomRes();
        myLeaderboardBottom.myCustomItem = new LeaderboardRes.CustomerItem();
        // Value and rank go through toIntegerString, whereas board rows use the raw value and
        // String.valueOf(rank). customerId and teamId are not filled in for this item.
        myLeaderboardBottom.myCustomItem.value = LeadBoarderUtils.toIntegerString(result.get(0).value);
        myLeaderboardBottom.myCustomItem.nickname = LeadBoarderUtils.valueOrHash(myLeaderboardNetBeen.result.get(0).nickname, myLeaderboardNetBeen.result.get(0).customer_id);
        myLeaderboardBottom.myCustomItem.rank = LeadBoarderUtils.toIntegerString(result.get(0).rank);
        myLeaderboardBottom.myCustomItem.sex = myLeaderboardNetBeen.result.get(0).gender == 2 ?
                LeaderboardRes.Sex.WOMEN: LeaderboardRes.Sex.MAN;
        myLeaderboardBottom.myCustomItem.bgRes = TeamIdConfig.getTeamColor(TeamIdConfig.getTeamIndex(myLeaderboardNetBeen.result.get(0).home_team));
        myLeaderboardBottom.myCustomItem.headImg = TeamIdConfig.getAvatarUrl(
                myLeaderboardBottom.myCustomItem.sex, 
                TeamIdConfig.getTeamIndex(myLeaderboardNetBeen.result.get(0).home_team));
    }
}
