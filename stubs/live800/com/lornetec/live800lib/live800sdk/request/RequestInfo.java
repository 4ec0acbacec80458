// Stand-in for the live800 SDK's visit description (com.lornetec.live800lib.live800sdk.request.RequestInfo).
package com.lornetec.live800lib.live800sdk.request;

public class RequestInfo {
    public String ip;
    public String enterUrl;
    public String referrer;
}
