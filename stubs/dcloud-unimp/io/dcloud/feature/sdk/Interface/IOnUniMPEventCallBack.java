// Stand-in for the DCloud uni-MP SDK's IOnUniMPEventCallBack (the mini-program runtime is not served).
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
