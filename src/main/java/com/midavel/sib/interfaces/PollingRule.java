/*
 * Supplies SibDataSourceCallbacks defaults: a timer delay of zero for any data, and a network
 * request hook that does nothing and never calls the callback.
 */
package com.midavel.sib.interfaces;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.network.ResponseCallback;

public class PollingRule extends SibDataSourceCallbacks {

    public PollingRule(Class type) {
        super(type);
    }

    @Override
    public int onTimerDelay(Object data) {
        return 0;
    }

    @Override
    public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle args) {

    }

}
