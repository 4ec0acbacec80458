package com.midavel.sib.interfaces;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.network.ResponseCallback;

/**
 * One data source that SibPollingManager polls: the type of data it answers with, the request it
 * sends, and the delay until its next poll for a given answer.
 */
public abstract class SibDataSourceCallbacks {

    public final Class type;

    public SibDataSourceCallbacks(Class type) {
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    /** Seconds until the next poll after the given answer. */
    public abstract int onTimerDelay(Object data);

    /** Sends this source's request; its answer goes to callback. */
    public abstract void onNetworkRequest(ResponseCallback callback, @Nullable Bundle args);
}
