/*
 * Sets up sharing for a detail screen. The constructor registers a WeChat API object and creates a
 * QQ Tencent instance. The first call to share() builds a ShareManager from these and the title
 * and description, and later calls reuse it. getListener hands that manager out as the QQ UI
 * listener.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.ui.views.LatestDetailView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

public class LatestSharePresenter {

    private LatestDetailView view;
    private IWXAPI wxApi;
    private Tencent tencent;
    private String shareTitle;
    private String shareDesc;
    private ShareManager shareManager;

    public LatestSharePresenter(LatestDetailView view, String title, String desc) {
        this.view = view;
        shareTitle = title;
        shareDesc = desc;

        // 初始化微信
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // 初始化QQ相关
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
    }

    public void share() {
        // The manager keeps the title and description given to the constructor, so later calls to
        // share() reuse the same text.
        if (shareManager == null) {
            shareManager = new ShareManager(view.getActivity(), wxApi, tencent, shareTitle, shareDesc);
        }
        shareManager.showShareDialog();
        // Runs after the dialog is shown and posts EventVideoPause(true) on the default EventBus
        // for any subscriber to that event.
        EventBus.getDefault().post(new EventVideoPause(true));
    }

    public Tencent getTencent() {
        return tencent;
    }

    /**
     * Returns null until share() has run at least once.
     */
    public IUiListener getListener() {
        return shareManager;
    }

    public void release() {
        // Only the Tencent instance is released here. wxApi and shareManager are left as they are.
        if (tencent != null) {
            tencent.releaseResource();
        }
    }
}
