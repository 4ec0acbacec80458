// Stand-in for the live800 SDK's routing request (com.lornetec.live800lib.live800sdk.request.RoutingInfo).
package com.lornetec.live800lib.live800sdk.request;

public class RoutingInfo {
    public String operatorId;
    public String skillId;
}
