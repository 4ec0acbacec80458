/*
 * Loads the data-page tabs for DataFragment. It shows loading first, stops when
 * RxUtils.checkNetwork returns true, and otherwise subscribes to DataModel's cache-then-network
 * stream, with the subscription held by rxManager.
 */
package com.tencent.nbagametime.ui.tab.data;

import android.content.Context;

import com.tencent.nbagametime.model.beans.DataStatsRankTabs;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

public class DataPresenter extends DataContact.Presenter {
    public Context getFragmentContext() {
        return view.getFragment().getContext();
    }

    /**
     * 加载数据页的tab
     */
    public void loadTabs() {
        view.showLoading();

        if (RxUtils.checkNetwork(getFragmentContext(), view))
            return;

        rxManager.add(model.loadTabs(view.getFragment())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<DataStatsRankTabs>(view) {
                    @Override
                    public void onSuccess(DataStatsRankTabs dataStatsRankTabs) {
                        handleTabs(dataStatsRankTabs);
                    }


                    public void handleTabs(DataStatsRankTabs tabsList){
                        // A result with data and a non-empty tab list goes to showTabs; a null
                        // data field or an empty list shows the empty state instead.
                        if (tabsList.data != null && !ListUtil.isEmpty(tabsList.getData().getTabsList())) {
                            view.showTabs(tabsList);
                        }else{
                            view.showEmpty();
                        }
                    }
                }));
    }
}
