/*
 * Loads one team-stat ranking and hands its rows to TDMView as Items. The statType given to
 * loadStats goes into the request and also picks which TeamData list is copied into the result;
 * the six recognized names are point, rebound, assist, block, steal and oppPoints. A missing list
 * or an unrecognized statType yields empty Items, which only hides loading, and a failure shows
 * the error state.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.TeamData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TDMPresenter extends RxPresenter<TDMView> {

    /**
     * statType is final because the anonymous mapper reads it after loadStats has returned.
     */
    public void loadStats(final String statType, String
            tabType, String seasonId) {
        addSubscription(TencentApi.getTeamStatsRank(statType, -1, tabType, seasonId).compose(RxTransformer.bindToView(getView()))
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return toItems((TeamData) o);
                    }

                    public Items toItems(TeamData teamData) {
                        Items items = new Items();
                        // An empty list is used in place of a null or empty field, so addAll is
                        // never passed null.
                        List tmp = new ArrayList<>();
                        // TextUtils.equals accepts null, so a null statType matches no branch and
                        // the result is empty Items.
                        if (TextUtils.equals(statType, "point")) {
                            items.addAll(ListUtil.isEmpty(teamData.point) ? tmp : teamData.point);
                        } else if (TextUtils.equals(statType, "rebound")) {
                            items.addAll(ListUtil.isEmpty(teamData.rebound) ? tmp : teamData.rebound);
                        } else if (TextUtils.equals(statType, "assist")) {
                            items.addAll(ListUtil.isEmpty(teamData.assist) ? tmp : teamData.assist);
                        } else if (TextUtils.equals(statType, "block")) {
                            items.addAll(ListUtil.isEmpty(teamData.block) ? tmp : teamData.block);
                        } else if (TextUtils.equals(statType, "steal")) {
                            items.addAll(ListUtil.isEmpty(teamData.steal) ? tmp : teamData.steal);
                        } else if (TextUtils.equals(statType, "oppPoints")) {
                            items.addAll(ListUtil.isEmpty(teamData.oppPoints) ? tmp : teamData.oppPoints);
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        // An empty result ends loading without showing any content.
                        if (ListUtil.isEmpty(items)) {
                            getView().hideLoading();
                        } else {
                            getView().showItems(items);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }
}
