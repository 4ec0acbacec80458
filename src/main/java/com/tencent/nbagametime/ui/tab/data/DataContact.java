/*
 * Declares the contract for a stats screen. A tab-level presenter, model and view load
 * DataStatsRankTabs, and a child presenter, model and view load ranking lists. Both abstract
 * presenters leave onViewAttached empty, so subclasses do their setup elsewhere.
 */
package com.tencent.nbagametime.ui.tab.data;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.model.beans.DataStatsRankTabs;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

import rx.Observable;

public interface DataContact {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }

    }

    abstract class CPresenter extends BasePresenter<CModel, CView> {

        @Override
        public void onViewAttached() {

        }

    }

    interface CModel extends BaseModel {

        /**
         * loadStats can emit more than once (ChildModel emits the cached list, then the network
         * list), while fetchStats goes straight to the network.
         */
        Observable<List<DataRes.Assist>> loadStats(Fragment fragment, final String statType, final String tabType, final String seasonId);
        Observable<List<DataRes.Assist>> fetchStats(Fragment fragment, final String statType, final String tabType, final String seasonId);

    }

    interface Model extends BaseModel {

        Observable<DataStatsRankTabs> loadTabs(Fragment fragment);

    }

    interface View extends IView {

        Fragment getFragment();
        void showTabs(DataStatsRankTabs mDataStatsRankTabs);

    }


    interface CView extends IView {

        Fragment getFragment();
        void showStats(List<DataRes.Assist> data);

    }
}
