/*
 * Fetches a team's stat rankings for one season, flattens them into a single Items list and hands
 * it to the TSView on the main thread. In the map step, loadTeamData calls addStatSection once per
 * stat, in a fixed order. The items field is the buffer shared by the map step and addStatSection.
 * The result is then shown, or the view only hides loading when the list is empty, or shows an
 * error on failure.
 */
package com.tencent.nbagametime.ui.data.teamtab.segment;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.annotation.SegmentTabDataType;
import com.tencent.nbagametime.model.DataSegmentLabel;
import com.tencent.nbagametime.model.TeamData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TSPresenter extends RxPresenter<TSView> {

    private Items items;

    public void loadTeamData(String season, String teamId) {
        addSubscription(TencentApi.getTeamStatsRank(SegmentTabDataType.statNamesWithOpp, 3, teamId, season)
                .compose(RxTransformer.<TeamData>withLoadingIoThread(getView()))
                .map(new Func1<TeamData, Items>() {
                    @Override
                    public Items call(TeamData teamData) {
                        // A new Items here makes each response replace the previous list rather
                        // than extend it; addStatSection appends to this field, so it must only
                        // run after this line.
                        items = new Items();
                        addStatSection(teamData.point, "point");
                        addStatSection(teamData.rebound, "rebound");
                        addStatSection(teamData.assist, "assist");
                        addStatSection(teamData.block, "block");
                        addStatSection(teamData.steal, "steal");
                        addStatSection(teamData.oppPoints, "oppPoints");
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        // When every stat list was empty, no section was added, so the view only
                        // leaves its loading state instead of rendering an empty list.
                        if (ListUtil.isEmpty(items)) {
                            getView().hideLoading();
                        } else {
                            getView().showItems(items);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The base subscriber's failure handling runs first, then the view
                        // switches to its error state.
                        super.onFailure(e);
                        getView().showError();
                    }
                })
        );
    }

    /**
     * Appends a DataSegmentLabel with the header text and raw type key, then one TeamData.Info
     * over at most the first three entries; five rebound entries add the label plus entries 0 to
     * 2, and a list ListUtil reports as empty adds nothing.
     */
    private void addStatSection(List<TeamData.Info> info, String type) {
        if (ListUtil.isEmpty(info)) return;
        String headerText = "";
        // A type matching none of these keys keeps the empty header text.
        if (TextUtils.equals(type, "point"))
            headerText = "得分";
        else if (TextUtils.equals(type, "rebound"))
            headerText = "篮板";
        else if (TextUtils.equals(type, "assist"))
            headerText = "助攻";
        else if (TextUtils.equals(type, "block"))
            headerText = "盖帽";
        else if (TextUtils.equals(type, "steal"))
            headerText = "抢断";
        else if (TextUtils.equals(type, "oppPoints"))
            headerText = "失分";
        items.add(new DataSegmentLabel(headerText, type));
        if (info.size() >= 3) {
            items.add(new TeamData.Info(info.subList(0, 3)));
        } else {
            items.add(new TeamData.Info(info));
        }
    }
}
