package com.tencent.nbagametime.ui.more.me.feed;

import android.net.Uri;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.model.FeedBackBean;
import com.tencent.nbagametime.network.Api;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 职 责: 反馈问题代理
 */

public class FeedBackPresent extends RxPresenter<FeedBackView> {


    /**
     * @param advice      用户留言
     * @param email       留言者邮箱 可以为空
     * @param deviceId    设备ID
     * @param appver      应用版本
     * @param os          操作系统
     * @param deviceName  设备名称
     */
    public void submitFeedback(String advice,
                               String email,
                               String deviceId,
                               String appver,
                               String os,
                               String deviceName) {

        // getView() is dereferenced here, so the view must be attached when this is called. When
        // offline, a toast is shown and no request is made.
        if (!NetworkUtil.isConnected(getView().getActivity())) {
            ToastUtils.showToast("网络不给力");
            return;
        }
        // Values are URL-encoded and inserted by %s. A null argument becomes the text "null", and
        // an empty email gives "email=".
        String params =
                String.format("user/feedBack?advice=%s&email=%s&deviceId=%s&appver=%s&os=%s&deviceName=%s", Uri.encode(advice), Uri.encode(email), Uri.encode(deviceId), Uri.encode(appver), Uri.encode(os), Uri.encode(deviceName));
        final String Url = Api.buildUrl(params);
        OkGo.get(Url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, Call call, Response response) {
                int responseCode = response.code();
                // Only HTTP 200 bodies are parsed; any other status is ignored without telling the
                // view.
                if (responseCode == 200) {
                    FeedBackBean feedBackBean = new Gson().fromJson(s, FeedBackBean.class);
                    // The view may have detached before the response arrives, so it is checked
                    // before use.
                    if (getView() != null) {
                        getView().showResult(feedBackBean);
                    }
                }
            }

        });
    }

}
