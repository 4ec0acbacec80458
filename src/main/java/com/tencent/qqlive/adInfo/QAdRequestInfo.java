/*
 * Plain mutable holder for the parameters of one ad request; it has no behaviour, and callers fill
 * its public fields directly before passing it on.
 */
package com.tencent.qqlive.adInfo;

import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo;

public class QAdRequestInfo {
    public  int mAdType;//广告类型
    public String mRequestId;//请求的id
    public String sessionId;
    /**
     * screenMode and adVipState start at 0 and the protocol objects start null, so any field a
     * caller never sets keeps those defaults.
     */
    public int screenMode = 0;
    public AdVideoInfo adVideoInfo = null;
    public long mVideoDuraion;
    public int adVipState = 0;
    public AdPageInfo adPageInfo = null;
    public AdOfflineInfo adOfflineInfo = null;
    public boolean offlineVideo;
    public boolean isPreload;
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    public AdSdkRequestInfo adSdkRequestInfo = null;
    public LiveEventMsgInfo liveEventMsgInfo;
    public AdFreeFlowItem adFreeFlowInfo = null;
}
