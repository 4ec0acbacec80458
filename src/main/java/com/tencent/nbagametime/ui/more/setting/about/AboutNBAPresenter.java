/*
 * Fetches the about-link list and the version-check result through TencentApi and hands each
 * success to the attached view. Both requests pass through RxTransformer.withLoading with the view
 * and are registered with addSubscription. checkVersion first checks connectivity on the host
 * activity and stops with a toast when there is no network.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

public class AboutNBAPresenter extends RxPresenter<AboutNBAView> {

    public void loadAboutList() {
        // The result list reaches the view as is, even when empty or null, and the view decides
        // whether to draw it.
        addSubscription(TencentApi
                .getAboutUs()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<List<AboutBean.About>>(this) {
                    @Override
                    public void onSuccess(List<AboutBean.About> t) {
                        getView().showAboutList(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base subscriber's handling, the view is told to show its error
                        // state; the version check below leaves errors to the base handling only.
                        getView().showError();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    public void checkVersion(String pushToken, String versionName) {
        // The host activity is needed here as the Context for the connectivity check.
        if (!NetworkUtil.isNetworkAvailable(getView().getHostActivity())) {
            //如果没有网络，提示用户检测网络
            ToastUtils.show(R.string.err_msg_no_internet_please_check);
            return;
        }
        // Both the push token and the version name are sent; the returned CheckVer decides whether
        // an update is offered.
        addSubscription(TencentApi.checkAppVersion(pushToken, versionName)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<CheckVerRes.CheckVer>(this) {
                    @Override
                    public void onSuccess(CheckVerRes.CheckVer t) {
                        getView().showCheckVersionResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }
}
