/*
 * Fetches the floating corner "egg" icon and tells subscribers through EventBus whether to show
 * it, then re-queries after a log-in to report whether its content changed. fetchEgg must succeed
 * with a shown egg before checkEggChange reports anything, because the change check needs eggData
 * to be set. Login state is read at construction and again at each check. The static
 * pendingRefresh flag is shared by every instance and lets a check cancel the first fetch.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.EggBean;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.event.EventEgg;
import com.tencent.nbagametime.model.event.EventEggChange;
import com.tencent.nbagametime.network.TencentApi;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class EggFinder {

    private Context context;
    private Subscription subscription;
    private EggBean.Data eggData;
    /**
     * Login state at construction, or at the last successful check. A change is looked for only
     * when this was false and the user is now logged in.
     */
    private boolean wasLoggedIn;
    /**
     * Static, so it is shared across all instances. When true at check time, the earlier fetchEgg
     * request is cancelled; both callbacks of the check request reset it.
     */
    public static boolean pendingRefresh;

    public EggFinder(Context context) {
        this.context = context;
        this.wasLoggedIn = LoginManager.getInstance(context).isNbaLogin();
    }

    /**
     * Runs the request on the io scheduler with no observeOn, so callbacks and EventBus posts
     * happen on that background thread. Only a payload whose lowerRight.isShow is exactly "1" is
     * stored and posted as shown; any other payload, or an error, posts EventEgg with false.
     */
    public void fetchEgg() {
        subscription = TencentApi.getSuspensionIcon()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new EventEgg(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((NBAResponse<EggBean.Data>) o);
                    }

                    public void onResponse(NBAResponse<EggBean.Data> response) {
                        if (response != null && response.data != null &&
                                response.data.lowerRight != null &&
                                TextUtils.equals(response.data.lowerRight.isShow, "1")) {
                            eggData = response.data;
                            EventBus.getDefault().post(
                                    new EventEgg(true, response.data));
                        } else {
                            EventBus.getDefault().post(
                                    new EventEgg(false, response.data));
                        }
                    }

                });
    }

    /**
     * Posts a no-change event unless the user went from logged out to logged in. For example,
     * wasLoggedIn=false and loggedIn=true goes on to query again. The subscription here is not
     * stored in the field, so cancelFetch does not stop it.
     */
    public void checkEggChange() {
        final boolean loggedIn = LoginManager.getInstance(context).isNbaLogin();
        if (wasLoggedIn || !loggedIn) {
            EventBus.getDefault().post(new EventEggChange(null, false));
            return;
        }

        if (pendingRefresh) {
            cancelFetch();
            pendingRefresh = false;
        }

        TencentApi.getSuspensionIcon()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        pendingRefresh = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingRefresh = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((NBAResponse<EggBean.Data>) o);
                    }

                    public void onResponse(NBAResponse<EggBean.Data> response) {
                        // Once true is recorded here, later checks on this instance return early
                        // at the first test.
                        wasLoggedIn = loggedIn;//update login state
                        // A null eggData means fetchEgg never received a shown egg, so no change
                        // is reported.
                        if (eggData == null || response == null || response.data == null)
                            return;
                        //check egg change
                        if (response.data.lowerRight != null) {
                            // A non-empty limitDesc is reported as a changed egg (true); an empty
                            // one is posted with false.
                            if (!TextUtils.isEmpty(response.data.lowerRight.limitDesc)) {
                                EventBus.getDefault().post(
                                        new EventEggChange(response.data, true));
                            } else {
                                EventBus.getDefault().post(
                                        new EventEggChange(response.data, false));
                            }
                        }
                    }

                });
    }

    /**
     * Only reaches the subscription from fetchEgg. It is safe to call before any fetch because of
     * the null check.
     */
    public void cancelFetch() {
        if (subscription != null)
            subscription.unsubscribe();
    }
}
