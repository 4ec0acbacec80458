// Stand-in for the DCloud uni-MP SDK's IUniMPOnCloseCallBack (the mini-program runtime is not served).
package io.dcloud.feature.sdk.Interface;

public interface IUniMPOnCloseCallBack {
    void onClose(String appid);
}
