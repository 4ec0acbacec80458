/*
 * Drives the More tab screen: it asks the model for the page's info and for the current cache
 * size, and clears the cache on request, pushing each result to the view. Each call builds a model
 * observable, runs it through RxSchedulers.applySchedulers and adds the subscription to rxManager.
 * Clearing depends on the size string the caller passes in. A value of exactly "0MB" skips the
 * model and only shows a toast. A successful clean shows a hint with the old size, then calls
 * loadCacheSize so the view gets the new figure.
 */
package com.tencent.nbagametime.ui.tab.more;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.Toastor;

public class MorePresenter extends MoreContract.Presenter {

    @Override
    public void loadMoreInfo() {
        // The MoreRes emitted by the model is cast and handed to view.showMore; no onFailure
        // override is given here.
        rxManager.add(model.getMore(view.getFragment())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber(null) {
                    @Override
                    public void onSuccess(Object o) {
                        showMoreInfo((MoreRes) o);
                    }

                    public void showMoreInfo(MoreRes o) {
                        MorePresenter.this.view.showMore(o);
                    }
                }));
    }

    @Override
    public void loadCacheSize() {
        rxManager.add(model.getCacheSize(view.getFragment())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber(null) {
                    @Override
                    public void onSuccess(Object o) {
                        showCacheSize((String) o);
                    }

                    public void showCacheSize(String o) {
                        MorePresenter.this.view.showCacheSize(o);
                    }

                    // A failed size lookup still gives the view a value: the same "0MB" text that
                    // clearCache treats as nothing to clean.
                    @Override
                    public void onFailure(Throwable e) {
                        MorePresenter.this.view.showCacheSize("0MB");
                    }
                }));
    }

    @Override
    public void clearCache(Fragment fragment, String cacheSize) {
        // This is an exact string comparison, so only "0MB" skips cleaning. For example, "12MB"
        // goes to the model, and when the model reports true, the toast is formatted with "12MB"
        // before the size is reloaded.
        if (!TextUtils.equals(cacheSize, "0MB")) {
            rxManager.add(model.cleanCache(fragment)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxSubscriber(null) {
                        @Override
                        public void onSuccess(Object o) {
                            showCleanResult((Boolean) o);
                        }

                        public void showCleanResult(Boolean o) {
                            // A false result shows nothing and leaves the displayed size as it
                            // was.
                            if (o) {
                                String str = String.format(MorePresenter.this.getViewContext().getString(R.string.args_more_cache_clean_hint), cacheSize);
                                Toastor.createCustomToast(MorePresenter.this.getViewContext(), str).show();
                                MorePresenter.this.loadCacheSize();
                            }
                        }
                    }));
        } else {
            String str = getViewContext().getResources().getString(R.string.more_no_cleaner_toaset);
            Toastor.createCustomToast(getViewContext(), str).show();
        }
    }

    /**
     * Context of the view's fragment, used here for string resources and toasts.
     */
    private Context getViewContext() {
        return view.getFragment().getContext();
    }
}
