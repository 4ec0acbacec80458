/*
 * Callback pair: onSuccess receives a Response, onError receives a SibError.
 */
package com.midavel.sib.network;

public interface ResponseCallback<T> {

    String  ERROR_TAG = "SIBSDK ERROR";

    void onSuccess(Response<T> response);

    void onError(SibError error);
}
