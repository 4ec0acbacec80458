/*
 * Issues a preroll ad request marked for offline caching through QAdPrerollModel. It turns the
 * model's load result into a success or failure callback on the supplied listener.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPrerollOfflineRequestMaker {
    private static final String TAG = "AnchorRequestMaker";

    /**
     * 请求本地化广告物料
     */
    public static void requestOfflineAdInfo(AdInsideVideoRequest adRequest, final RequestOfflineAdListener listenner) {
        // 先检查网络
        if (adRequest == null || adRequest.adOfflineInfo == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            // Returns without calling the listener when the request, its offline info or the
            // network is missing, so callers get no failure callback in these cases.
            return;
        }

        // 填入离线缓存信息
        adRequest.adOfflineInfo.offlineVideoType = 4;
        // The request object is changed in place before sending, so the caller's adRequest keeps
        // offlineVideoType 4 afterwards.
        QAdLog.i(TAG, "requestOfflineAdInfo");

        QAdPrerollModel prerollModel = new QAdPrerollModel(new QAdPrerollModel.OnModelLoadFinishCallback() {
            @Override
            public void onLoadFinish(int result, boolean b, AdInsideVideoResponse response) {
                QAdLog.i(TAG, "[PreOffline] onLoadFinish, response=" + QADUtil.toJson(response));
                // onRequestAdFail receives result, or the response errCode when result is 0
                // and the response carries a non-zero errCode.
                if (result != 0 || response == null || response.errCode != 0) {
                    if (listenner != null) {
                        // When result is 0 but the response is null, the ternary picks result, so
                        // the listener receives error code 0.
                        listenner.onRequestAdFail(result != 0 || response == null ? result : response.errCode);
                    }
                    return;
                }
                if (listenner != null) {
                    listenner.onRequestAdSuccess(response);
                }
            }
        });

        // The listener is reached only through the callback above, when the model reports its load
        // result.
        prerollModel.doRequest(adRequest);
    }

    /**
     * Callbacks for a request that passes the early checks. A null listener means neither method
     * is called.
     */
    public interface RequestOfflineAdListener {
        void onRequestAdSuccess(AdInsideVideoResponse response);

        void onRequestAdFail(int errCode);
    }
}
