/*
 * Loads one ranked player stat list for the fragment's screen and hands the result to a DMView.
 * loadPlayerData fetches the rank data, picks the list named by statType and turns it into Items
 * on the mapping step. It then switches to the main thread to update the view. An empty result
 * hides the loading state and a failure shows the error state. The subscription is handed to the
 * RxPresenter base through addSubscription.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.PlayerData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DMPresenter extends RxPresenter<DMView>{
    /**
     * statType picks which list of the response is shown, while tabType and seasonId are passed
     * through unchanged to the request along with the fixed -1 argument.
     */
    public void loadPlayerData(final String statType, String tabType, String seasonId) {
        Subscription subscription = TencentApi.getPlayerStatsRank(statType, -1, tabType, seasonId)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(new Func1<PlayerData, Items>() {
                    @Override
                    public Items call(PlayerData playerData) {
                        // Each call builds a fresh Items, so a statType matching none of the five
                        // branches yields an empty list rather than null.
                        Items items = new Items();
                        // A null or empty list from the response is replaced by this empty list,
                        // so addAll never receives null; for example, "rebound" with a null
                        // rebound field gives zero items.
                        List<PlayerData.PlayerToAll> emptyData = new ArrayList<>();
                        if (TextUtils.equals(statType, "point")) {
                            items.addAll(ListUtil.isEmpty(playerData.point) ? emptyData : playerData.point);
                        } else if (TextUtils.equals(statType, "rebound")) {
                            items.addAll(ListUtil.isEmpty(playerData.rebound) ? emptyData : playerData.rebound);
                        } else if (TextUtils.equals(statType, "assist")) {
                            items.addAll(ListUtil.isEmpty(playerData.assist) ? emptyData : playerData.assist);
                        } else if (TextUtils.equals(statType, "block")) {
                            items.addAll(ListUtil.isEmpty(playerData.block) ? emptyData : playerData.block);
                        } else if (TextUtils.equals(statType, "steal")) {
                            items.addAll(ListUtil.isEmpty(playerData.steal) ? emptyData : playerData.steal);
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        // Empty items, from an unknown statType or an empty list in the response,
                        // leave the current rows in place and only end the loading state.
                        if (ListUtil.isEmpty(items)) {
                            getView().hideLoading();
                        } else {
                            getView().showItems(items);
                        }
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        // The base handling runs first, then the view switches to its error
                        // placeholder, from which DataMoreFragment offers a retry.
                        super.onFailure(t);
                        getView().showError();
                    }
                });
        addSubscription(subscription);
    }
}
