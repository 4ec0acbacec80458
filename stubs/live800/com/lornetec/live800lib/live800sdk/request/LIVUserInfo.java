// Stand-in for the live800 SDK's visitor description (com.lornetec.live800lib.live800sdk.request.LIVUserInfo).
package com.lornetec.live800lib.live800sdk.request;

public class LIVUserInfo {
    public String userId;
    public String guestId;
    public String name;
    public String gender;
    public String mobileNo;
    public String memo;
    public RequestInfo requestInfo;
    private RoutingInfo routingInfo;

    public void setRoutingInfo(RoutingInfo info) {
        routingInfo = info;
    }

    public RoutingInfo getRoutingInfo() {
        return routingInfo;
    }
}
