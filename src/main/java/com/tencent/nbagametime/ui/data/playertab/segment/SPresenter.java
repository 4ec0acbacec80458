/*
 * Loads the player stat leaderboards for a season and year type and turns them into the item list
 * the segment screen shows. If there is no network it shows an error and sends no request.
 * Otherwise it fetches, maps each category that is present into a label followed by its data, and
 * hands the list to the view on the main thread.
 */
package com.tencent.nbagametime.ui.data.playertab.segment;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.annotation.SegmentTabDataType;
import com.tencent.nbagametime.model.DataSegmentLabel;
import com.tencent.nbagametime.model.PlayerData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SPresenter extends RxPresenter<SView> {

    private Items segmentItems;

    public void loadSegments(String year, String yearType) {
        // Checking connectivity first keeps the request from starting offline, so the view gets
        // the error state at once instead of waiting for the request to fail.
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            getView().showError();
            return;
        }
        addSubscription(TencentApi.getPlayerStatsRank(SegmentTabDataType.statNames, 3, yearType, year)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(new Func1<PlayerData, Items>() {
                    @Override
                    public Items call(PlayerData response) {
                        // Sections are added in a fixed order: point, rebound, assist, block,
                        // steal. Each category that is present adds two entries, a label with its
                        // key and then its data. If only point and steal come back, the list is
                        // [label point, info point, label steal, info steal]; if none come back,
                        // it is empty.
                        Items segmentItems = new Items();
                        if (response.point != null) {
                            segmentItems.add(new DataSegmentLabel("得分榜", "point"));
                            segmentItems.add(new PlayerData.Info(response.point));
                        }
                        if (response.rebound != null) {
                            segmentItems.add(new DataSegmentLabel("篮板榜", "rebound"));
                            segmentItems.add(new PlayerData.Info(response.rebound));
                        }
                        if (response.assist != null) {
                            segmentItems.add(new DataSegmentLabel("助攻榜", "assist"));
                            segmentItems.add(new PlayerData.Info(response.assist));
                        }
                        if (response.block != null) {
                            segmentItems.add(new DataSegmentLabel("盖帽榜", "block"));
                            segmentItems.add(new PlayerData.Info(response.block));
                        }
                        if (response.steal != null) {
                            segmentItems.add(new DataSegmentLabel("抢断榜", "steal"));
                            segmentItems.add(new PlayerData.Info(response.steal));
                        }
                        return segmentItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items segmentItems) {
                        // An empty list means the response had no category at all, so the loading
                        // indicator is removed and nothing is shown.
                        if (ListUtil.isEmpty(segmentItems)) {
                            SPresenter.this.getView().hideLoading();
                        } else {
                            SPresenter.this.getView().showSegmentItems(segmentItems);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The base subscriber's failure handling runs first; loading is then
                        // hidden so the spinner does not stay on screen after an error.
                        super.onFailure(e);
                        SPresenter.this.getView().hideLoading();
                    }
                }));
    }
}
