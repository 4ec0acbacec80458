/*
 * Fetches league ranking data in two ways and turns it into a flat list of header and table
 * entries for DRUnionView. loadUnionTab requests the rank list, while loadUnionRanking requests
 * rankings by division and unwraps the list from its DataRankRes. Both share buildItems, switch to
 * the main thread, and report to the view. An empty result only hides loading, and a failure hides
 * loading after the base subscriber's handling. With no network the view shows the error state and
 * no request is sent.
 */
package com.tencent.nbagametime.ui.data.ranktab.uniontab;

import com.google.gson.Gson;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.DataRankHeader;
import com.tencent.nbagametime.model.DataRankItem;
import com.tencent.nbagametime.model.DataRankModel;
import com.tencent.nbagametime.model.DataRankRes;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DRUnionPresenter extends RxPresenter<DRUnionView> {

    public void loadUnionTab() {
        if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            addSubscription(TencentApi.getRankList().compose(RxTransformer.bindToView(getView()))
                    .map(this::convertItems)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NBASubscriber<Items>(this) {
                        @Override
                        public void onSuccess(Items items) {
                            // An empty or null list ends loading without passing any content to
                            // the view.
                            if (ListUtil.isEmpty(items)) getView().hideLoading();
                            else getView().showItems(items);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Base failure handling runs first, then loading is hidden; unlike the
                            // offline branch, this path does not switch the view to the error
                            // state.
                            super.onFailure(e);
                            getView().hideLoading();
                        }
                    }));
        } else {
            getView().showError();
        }
    }

    /**
     * Target of the method reference in loadUnionTab's map step; it receives the raw rank list and
     * passes it to buildItems.
     */
    private Items convertItems(List list) {
        return buildItems(list);
    }

    public void loadUnionRanking() {
        if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            addSubscription(TencentApi.getRankByDivision().compose(RxTransformer.bindToView(getView()))
                    .map(DRUnionPresenter::extractRankList)
                    .map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return mapRankings((List) o);
                        }

                        public Items mapRankings(List<RankingIndex> rankingIndices) {
                            return buildItems(rankingIndices);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NBASubscriber<Items>(this) {
                        @Override
                        public void onSuccess(Items items) {
                            if (ListUtil.isEmpty(items)) getView().hideLoading();
                            else getView().showItems(items);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            getView().hideLoading();
                        }
                    }));
        } else {
            getView().showError();
        }
    }

    private static List extractRankList(DataRankRes dataRankRes) {
        return dataRankRes.getList();
    }

    /**
     * Emits two entries for each RankingIndex, a DataRankHeader followed by a DataRankModel, so
     * two indices give four items in the order header, model, header, model; an empty input gives
     * empty Items.
     */
    private Items buildItems(List<RankingIndex> rankingIndices) {
        Gson gson = new Gson();
        Items items = new Items();
        for (RankingIndex data : rankingIndices) {
            DataRankHeader dataRankHeader = new DataRankHeader();
            // The header gets its own copy of the head list, while the model below keeps the very
            // list held in data.head.
            dataRankHeader.head = new ArrayList<>(data.head);
            dataRankHeader.title = data.title;
            items.add(dataRankHeader);

            DataRankModel dataRankModel = new DataRankModel();
            dataRankModel.headers = data.head;
            dataRankModel.title = data.title;
            dataRankModel.values = new ArrayList<>();
            // Each row becomes a list of DataRankItem with one entry per cell, so a row of 5 cells
            // yields 5 entries.
            for (List values : data.getRowCells()) {
                List<DataRankItem> valueArray = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    DataRankItem dataRankItem = new DataRankItem();
                    // A String cell is stored as a plain value; any other cell is treated as a
                    // team.
                    if (values.get(i) instanceof String) {
                        dataRankItem.value = values.get(i).toString();
                    } else {
                        // A non-String cell is serialized back to JSON and parsed as RankTeam,
                        // turning the loosely typed cell into a typed object; its section is set
                        // to the index title so the team keeps its group.
                        String json = gson.toJson(values.get(i));
                        RankingIndex.RankTeam rankTeam = gson.fromJson(json, RankingIndex.RankTeam.class);
                        rankTeam.section = data.getTitle();
                        dataRankItem.team = rankTeam;
                    }
                    valueArray.add(dataRankItem);
                }
                dataRankModel.values.add(valueArray);
            }
            items.add(dataRankModel);
        }
        return items;
    }
}
