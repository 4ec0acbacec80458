/*
 * Carries the preload ad request: platform info, a VIP state code and SDK request info under JCE
 * tags 0, 1 and 2. The two structs are written only when non-null and the int always. readFrom
 * decodes all three as optional, using the shared static cache_ structs as type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsidePreloadAdRequest extends JceStruct {
    static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    
    static int cache_adVipState = 0;
    public int adVipState = 0;
    
    static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    public AdSdkRequestInfo adSdkRequestInfo = null;
    

    public AdInsidePreloadAdRequest() {
    }

    public AdInsidePreloadAdRequest(AdVideoPlatformInfo adVideoPlatformInfo, int adVipState, AdSdkRequestInfo adSdkRequestInfo) {
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adVipState = adVipState;
        this.adSdkRequestInfo = adSdkRequestInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write(this.adVideoPlatformInfo, 0);
        }
        // As a primitive, adVipState is emitted even when it is 0, so tag 1 is present in every
        // encoded request.
        jceOutputStream.write(this.adVipState, 1);
        if (this.adSdkRequestInfo != null) {
            jceOutputStream.write(this.adSdkRequestInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 0, false);
        // The current value is the fallback when tag 1 is absent.
        this.adVipState = jceInputStream.read(this.adVipState, 1, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 2, false);
    }
}
