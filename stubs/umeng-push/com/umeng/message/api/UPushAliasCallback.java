// Stand-in for Umeng push's UPushAliasCallback (not served in this form).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
