// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth), which no registry serves.
// Told of clicks on the auth page's own controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
