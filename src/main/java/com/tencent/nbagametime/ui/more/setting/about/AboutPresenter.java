/*
 * Loads the about screen's data through TencentApi and passes the results to the attached
 * AboutView. Each request runs through RxTransformer.applySchedulers bound to the view and is
 * registered with addSubscription. checkVersion checks connectivity first and shows a toast
 * instead of sending a request when offline. Success callbacks call getView() directly.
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

public class AboutPresenter extends RxPresenter<AboutView> {

    public void loadAboutList() {

        // The list comes back to the view through onAboutLoaded; a null or empty list is passed on
        // unchanged and the activity decides what to do with it.
        addSubscription(TencentApi.getAboutUs().compose(RxTransformer.applySchedulers(getView()))
                .subscribe(new NBASubscriber<List<AboutBean.About>>(this){
                    @Override
                    public void onSuccess(List<AboutBean.About> about) {
                        getView().onAboutLoaded(about);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then showError is called, which
                        // AboutActivity implements as an empty method, so an error leaves the
                        // screen unchanged.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    public void checkVersion(String pushToken, String currentVersion) {
        // The view's Activity serves as the Context for the connectivity check, so a view must be
        // attached when this method is called.
        if (!NetworkUtil.isNetworkAvailable(getView().getActivity())) {
            ToastUtils.showToast(R.string.err_msg_no_internet_please_check);
        } else {
            // The token and version go to the server as received, so an unobtainable token is sent
            // as the activity's initial value.
            addSubscription(TencentApi.checkAppVersion(pushToken,currentVersion)
                .compose(RxTransformer.applySchedulers(getView()))
                .subscribe(new NBASubscriber<CheckVerRes.CheckVer>(this) {
                    @Override
                    public void onSuccess(CheckVerRes.CheckVer checkVer) {
                        getView().onVersionChecked(checkVer);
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


}
