// Stand-in for the live800 SDK's visitor request data (com.lornetec.live800lib.live800sdk.request.RequestInfo).
package com.lornetec.live800lib.live800sdk.request;

public class RequestInfo {
    private String ip;
    private String enterUrl;
    private String referrer;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
