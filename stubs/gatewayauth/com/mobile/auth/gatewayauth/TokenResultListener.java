// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth), which no registry serves.
// Receives the answer of a token request, as a JSON text (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
