/*
 * Groups the presenter, view and model types for a collection list. The abstract presenter builds
 * a CollectPresenterImpl when its view attaches and forwards collect calls to it. The model adds
 * two operations: removing an item by id, and loading a page of items for a column.
 */
package com.tencent.nbagametime.ui.me.collection;

import android.content.Context;

import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.base.common.collection.CollectPresenterImpl;
import com.tencent.nbagametime.ui.base.common.collection.ICollectModel;
import com.tencent.nbagametime.ui.base.common.collection.ICollectView;

import java.util.List;

import rx.Observable;

public interface CollectionContract {

    abstract class CollectListPresenter extends BasePresenter<CollectListModel, CollectListView> {

        protected CollectPresenterImpl presenter;

        @Override
        public void onViewAttached() {
            // Built from the base presenter's model, view and rxManager. collect must not run
            // before onViewAttached, because until then this field is null.
            presenter = new CollectPresenterImpl(model, view, rxManager);
        }

        public void collect(String column, String cid, String url, String title,
                            int pager){
            presenter.loadCollect(column, cid, url, title, pager);
        }
    }

    interface CollectListView extends ICollectView {

        @Override
        Context getContext();

        void showCollections(List<LatestBean.Item> data, int page);
    }

    interface CollectListModel extends ICollectModel {

        Observable<Void> removeCollect(String id, Context context);

        Observable<List<LatestBean.Item>> loadCollections(Context context, String column, int page);
    }
}
