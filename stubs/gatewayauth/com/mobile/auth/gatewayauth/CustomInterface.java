// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth), which no registry serves.
// Click callback of a view the app adds to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
