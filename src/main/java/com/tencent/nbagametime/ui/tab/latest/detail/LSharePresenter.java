/*
 * Holds the two social SDK handles used for sharing and lazily builds a single ShareManager that
 * shows the share dialog. Each share also posts EventVideoPause(true) on the default EventBus.
 * release frees the Tencent instance's resources and is called from the contract presenter's
 * unsubscribeAll.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

public class LSharePresenter {

    private LDetailContract.View view;
    private ShareManager shareManager;
    private IWXAPI wxApi;
    private Tencent tencent;

    public LSharePresenter(LDetailContract.View view) {
        this.view = view;

        // Both SDK handles are created once per presenter, from the view's Activity and the
        // application instance.
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
    }

    public void share(String url, String title){

        // The manager is built only on the first call, so later calls reuse the url and title from
        // that first share.
        if (shareManager == null) {
            shareManager = new ShareManager(view.getActivity(), wxApi, tencent, url, title);
        }
        shareManager.showShareDialog();
        EventBus.getDefault().post(new EventVideoPause(true));
    }

    public Tencent getTencent() {
        return tencent;
    }

    /**
     * Returns null until share has been called at least once.
     */
    public IUiListener getShareListener() {
        return shareManager;
    }

    public void release(){
        if (tencent != null) {
            tencent.releaseResource();
        }
    }
}
