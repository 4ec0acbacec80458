/*
 * Drives the settings screen: it reports logout, loads teenager-mode info for logged-in users, and
 * measures or clears the local cache on the io scheduler, delivering those cache results to
 * SettingView on the main thread. The teenager request's Disposable is kept in a field and
 * disposed in onDestroy, while the cache subscriptions are passed to addUtilDestroy instead.
 * Callbacks check the view before using it, because a result can arrive after the view has gone.
 */
package com.tencent.nbagametime.component.setting;

import android.text.TextUtils;

import com.midavel.account.bean.TeenagerUsedInfo;
import com.midavel.base.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.nba.manager.cache.LocalCacheManager;
import com.tencent.nbagametime.nba.manager.login.LoginManager;
import com.tencent.nbagametime.nba.manager.teenager.UserHandleTeenagerManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends RxPresenter<SettingView> {

    private Disposable fetchTeenagerInfo;

    private Disposable updateNotification;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is still null when requestTeenagerInfo never subscribed, for example when the
        // user was not logged in.
        if (fetchTeenagerInfo != null) {
            fetchTeenagerInfo.dispose();
        }

        if (updateNotification != null) {
            updateNotification.dispose();
        }
    }

    public void logOut() {
        // Only tells the view the outcome is true; no session state is changed here.
        getView().logoutCallback(true);
    }

    /**
     * 查询青少年信息
     */
    public void requestTeenagerInfo() {
        // A logged-out user gets an early return before showLoading, so the view receives neither
        // teenagerInfo nor hideLoading.
        if (!LoginManager.Companion.isUserLogin()) {
            return;
        }

        if (getView() != null) {
            getView().showLoading();
        }

        // No schedulers are applied here, so both callbacks run on whatever thread the manager's
        // observable emits on.
        fetchTeenagerInfo = UserHandleTeenagerManager.INSTANCE
                .fetchTeenagerInfo()
                .subscribe((TeenagerUsedInfo info) -> {
                    // If the view detached mid-request, the result is dropped and hideLoading is
                    // not called.
                    if (getView() == null) {
                        return;
                    }
                    getView().teenagerInfo(info);
                    getView().hideLoading();
                }, error -> {
                    // On failure only the loading indicator is cleared; the view gets no
                    // teenagerInfo call.
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                });
    }


    /**
     * 清除缓存
     */
    public void clean(String title) {
        addUtilDestroy(Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // Skips the cache work if the subscriber disposed before this ran.
                        if (e.isDisposed()) return;
                        try {
                            // The clear result is emitted from the io thread and handed to
                            // updateCleanup on the main thread.
                            e.onNext(LocalCacheManager.INSTANCE.clearAllCache(Utils.getContext()));
                            e.onComplete();
                        } catch (Exception e1) {
                            // Failures reach the error consumer, which only prints the stack
                            // trace, so updateCleanup is not called.
                            e.onError(e1);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (!isViewAttached()) return;
                    getView().updateCleanup(aBoolean);
                    // The toast appears only for a non-empty title, which is formatted into the
                    // cleansuccesss string.
                    if (!TextUtils.isEmpty(title)) {
                        ToastUtils.showShortToastSafe(R.string.cleansuccesss, new Object[]{title});
                    }
                }, e -> e.printStackTrace()));
    }


    /**
     * 获取缓存大小
     */
    public void getCacheSize() {
        addUtilDestroy(Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        if (e.isDisposed()) return;
                        try {
                            e.onNext(LocalCacheManager.INSTANCE.getTotalCacheSize(Utils.getContext()));
                            e.onComplete();
                        } catch (Exception e1) {
                            e.onError(e1);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // A detached view drops the size, and the empty error handler means a failed
                    // size lookup never calls updateDataSize.
                    if (!isViewAttached()) return;
                    getView().updateDataSize(s);
                }, e -> {
                }));
    }

}
