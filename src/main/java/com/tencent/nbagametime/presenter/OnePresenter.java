/*
 * Presenter for OneView that sets up the WeChat and QQ share SDKs and remembers a home tab index
 * from remote config. The constructor registers the WeChat app and creates the Tencent instance.
 * share builds one ShareManager lazily, shows its dialog and posts a video-pause event. loadConfig
 * fetches init/config with Ion, maps the response to a tab index and writes it to preferences. The
 * request is tracked in a CompositeSubscription, which unsubscribe releases.
 */
package com.tencent.nbagametime.presenter;

import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.HomeSelectedBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.views.OneView;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnePresenter {

    OneView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private IWXAPI wxApi;
    private Tencent tencent;
    private ShareManager shareManager;

    public OnePresenter(OneView view) {
        this.view = view;
        this.subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
        // 微信
        wxApi = WXAPIFactory.createWXAPI(this.view.getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
    }

    public void share(String title, String message) {
        if (shareManager == null) {
            // The manager keeps the title and message from the first call. Later calls reuse it,
            // so new arguments are ignored.
            shareManager = new ShareManager(view.getActivity(), wxApi, tencent, title, message);
        }
        shareManager.showShareDialog();
        // The pause event is posted on the default EventBus each time the dialog is shown.
        EventBus.getDefault().post(new EventVideoPause(true));
    }

    public void loadConfig(){

        subscriptions.add(Observable.create(new Observable.OnSubscribe<HomeSelectedBean>() {
            @Override
            public void call(final Subscriber<? super HomeSelectedBean> subscriber) {
                // The request is skipped if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    Ion.with(view.getActivity())
                            .load(Api.buildUrl("init/config"))
                            .as(HomeSelectedBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(homeSelectedBean -> getTabIndex(homeSelectedBean))
                .subscribe(integer -> saveCurrentPage(integer), throwable -> logError(throwable)));

    }

    private static Integer getTabIndex(HomeSelectedBean homeSelectedBean) {
        // A null at any level of this chain throws inside map. RxJava routes that exception to
        // logError instead of saveCurrentPage.
        return homeSelectedBean.getData().getHpBottomTab().getIndex();
    }

    final void saveCurrentPage(Integer integer) {
        Log.d("OneActivity", "CurrentPage" + integer);
        // The index is stored under the PRE_SELETEDHOME key.
        Prefs.with(view.getActivity()).putInt("PRE_SELETEDHOME", integer);
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public Tencent getTencent() {
        return tencent;
    }

    public IUiListener getUiListener() {
        // This returns null until share has created the ShareManager.
        return shareManager;
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
