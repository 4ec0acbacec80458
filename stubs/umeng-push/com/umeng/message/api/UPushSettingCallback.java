// Stand-in for Umeng push's UPushSettingCallback (not served in this form): the answer to enable/disable.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
