/*
 * Holds the request for a live-stream corner ad and converts it to and from the JCE wire format.
 * The constructor fills the public fields, writeTo emits each field under a fixed numeric tag from
 * 0 to 5, and readFrom decodes the same tags back, so the two methods must keep identical tag
 * numbers. The static cache_ struct instances are shared by every object and serve as type
 * templates when the nested structs are decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideLiveCornerRequest extends JceStruct {
    static LiveEventMsgInfo cache_liveEventMsgInfo = new LiveEventMsgInfo();
    public LiveEventMsgInfo liveEventMsgInfo = null;
    
    static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
    public AdVideoInfo adVideoInfo = null;
    
    static int cache_adVipState = 0;
    public int adVipState = 0;
    
    static AdPageInfo cache_adPageInfo = new AdPageInfo();
    public AdPageInfo adPageInfo = null;
    
    static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    
    static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    public AdSdkRequestInfo adSdkRequestInfo = null;
    

    public AdInsideLiveCornerRequest() {
    }

    public AdInsideLiveCornerRequest(LiveEventMsgInfo liveEventMsgInfo, AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo) {
        this.liveEventMsgInfo = liveEventMsgInfo;
        this.adVideoInfo = adVideoInfo;
        this.adVipState = adVipState;
        this.adPageInfo = adPageInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adSdkRequestInfo = adSdkRequestInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null struct field is skipped, so its tag is missing from the output. adVipState is a
        // primitive and is always written, so a request with only adVipState set to 1 encodes as a
        // single tag-2 entry.
        if (this.liveEventMsgInfo != null) {
            jceOutputStream.write(this.liveEventMsgInfo, 0);
        }
        if (this.adVideoInfo != null) {
            jceOutputStream.write(this.adVideoInfo, 1);
        }
        jceOutputStream.write(this.adVipState, 2);
        if (this.adPageInfo != null) {
            jceOutputStream.write(this.adPageInfo, 3);
        }
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write(this.adVideoPlatformInfo, 4);
        }
        if (this.adSdkRequestInfo != null) {
            jceOutputStream.write(this.adSdkRequestInfo, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional, so a stream missing any of them still decodes. The cache
        // instance tells the reader which struct type to build for that tag.
        this.liveEventMsgInfo = (LiveEventMsgInfo) jceInputStream.read(cache_liveEventMsgInfo, 0, false);
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read(cache_adVideoInfo, 1, false);
        // Passing the current value means adVipState keeps it, 0 on a fresh object, when tag 2 is
        // absent.
        this.adVipState = jceInputStream.read(this.adVipState, 2, false);
        this.adPageInfo = (AdPageInfo) jceInputStream.read(cache_adPageInfo, 3, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 4, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 5, false);
    }
}
