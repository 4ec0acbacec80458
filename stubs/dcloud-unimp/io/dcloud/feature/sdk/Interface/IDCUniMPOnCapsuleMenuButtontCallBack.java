// Stand-in for the DCloud uni-MP SDK's capsule menu callback (the mini-program runtime is not served).
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPOnCapsuleMenuButtontCallBack {
    void menuItemClick(String appid, String id);
}
