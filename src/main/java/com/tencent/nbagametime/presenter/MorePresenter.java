/*
 * Loads the settings data and the cache size through MoreModel, clears the cache on request, and
 * updates a MoreView on the Android main thread. Every request is added to one
 * CompositeSubscription, which the constructor ties to the fragment's lifecycle so it is
 * unsubscribed on ON_DESTROY. After a successful clear, reloadSettings runs again so the shown
 * size is refreshed.
 */
package com.tencent.nbagametime.presenter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MoreModel;
import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.ui.views.MoreView;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MorePresenter {
    MoreView view;
    private MoreModel model;
    private CompositeSubscription subscriptions;

    public MorePresenter(MoreView view) {
        this.view = view;
        model = new MoreModel();
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
        // Pending requests are cancelled when the view's fragment is destroyed, so this class
        // offers no unsubscribe method.
        view.getFragment().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    subscriptions.unsubscribe();
                }
            }
        });
    }

    public void loadCacheSize() {
        // Fetches the MoreRes from getMoreData and passes it to showMore; the cache size itself
        // comes from reloadSettings.
        subscriptions.add(model.getMoreData(view.getFragment())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoreResObserver() {
                    // Overrides handleRes so results reach this presenter's view directly, because
                    // the observer's own presenter field is not set here.
                    public void handleRes(MoreRes moreRes) {
                        view.showMore(moreRes);
                    }
                }));
    }

    public void reloadSettings() {
        subscriptions.add(model.getCacheSize(view.getFragment())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        handleSize(s);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup shows "0MB", the text clearCache reads as nothing to
                        // clear.
                        view.showMessage("0MB");
                    }

                    public void handleSize(String size) {
                        view.showMessage(size);
                    }
                }));
    }

    public void clearCache(Fragment fragment, final String cacheSize) {
        // Only the exact text "0MB" skips the model call and shows a toast instead.
        if ("0MB".equals(cacheSize)) {
            Toastor.createCustomToast(view.getFragment().getContext(), view.getFragment()
                    .getResources().getString(R.string.nothing_need_clear)).show();
        } else {
            subscriptions.add(model.clearCache(fragment)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            handleResult(aBoolean);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        public void handleResult(Boolean success) {
                            // A false result or an error shows nothing. On success a toast reports
                            // the size passed in, and reloadSettings fetches the new size.
                            if (success) {
                                Toastor.createCustomToast(view.getFragment().getContext()
                                        , "共清理了" + cacheSize + "缓存").show();
                                reloadSettings();
                            }
                        }
                    }));
        }
    }
}
