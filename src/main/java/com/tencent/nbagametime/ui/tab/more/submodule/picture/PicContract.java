/*
 * Defines the picture list's model, view and presenter contract, with paging kept in the abstract
 * presenter. The presenter holds the current page in pageIndex and turns first, next and reload
 * requests into loadPage calls. The subclass fetches the data and updates the index. The model
 * supplies item lists per page and the total item count.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.picture;

import android.content.Context;

import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

import rx.Observable;

public interface PicContract {

    interface Model extends BaseModel {

        int getItemCount();

        Observable<List<LatestBean.Item>> loadItems(Context context, int page);

        Observable<Void> sendThumbUp(String newsId,Context context);
    }

    interface View extends IView{
        void showItems(List<LatestBean.Item> items, int page);


        Context getViewContext();
    }

    abstract class Presenter extends BasePresenter<PicContract.Model, PicContract.View> {

        /**
         * Read by reloadCurrentPage and loadNextPage; PicPresenter updates it when a page finishes
         * loading.
         */
        protected int pageIndex = 1;

        @Override
        public void onViewAttached() {

        }

        public int getItemCount() {
            return model.getItemCount();
        }

        public void reloadCurrentPage() {
            loadPage(pageIndex);
        }

        public void loadFirstPage() {
            loadPage(1);
        }

        public void loadNextPage() {
            loadPage(pageIndex + 1);
        }

        public abstract void loadPage(int page);

        public Context getHostContext() {
            return view.getViewContext();
        }

        /**
         * Simple class name of the view's context; PicPresenter uses it as the Prefs key for the
         * last load time.
         */
        public String getContextName() {
            return view.getViewContext().getClass().getSimpleName();
        }
    }
}
