/*
 * Contract for the More tab: the view shows the config and the cache size, the model supplies them
 * as Observables keyed on a Fragment, and the presenter connects the two.
 */
package com.tencent.nbagametime.ui.tab.more;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.IView;

import rx.Observable;

public interface MoreContract {
    interface View extends IView {
        /**
         * Gives the presenter the Fragment that each Model method needs.
         */
        Fragment getFragment();

        void showMore(MoreRes res);

        void showCacheSize(String s);
    }

    interface Model extends BaseModel {

        Observable<MoreRes> getMore(Fragment fragment);
        Observable<String> getCacheSize(Fragment fragment);
        Observable<Boolean> cleanCache(Fragment fragment);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty by default, so attaching a view loads nothing unless a subclass overrides it.
         */
        @Override
        public void onViewAttached() {

        }

        public abstract void loadMoreInfo();

        public abstract void loadCacheSize();

        public abstract void clearCache(Fragment fragment, String cacheSize);
    }
}
