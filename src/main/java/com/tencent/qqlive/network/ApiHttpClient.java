/*
 * Lazily builds and caches one OkHttpClient; registered for connectivity events from construction,
 * it drops the cache on connect or network change so the next getHttpClient call rebuilds it for
 * the current network.
 */
package com.tencent.qqlive.network;

import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;

import okhttp3.OkHttpClient;

public class ApiHttpClient implements NetworkMonitor.ConnectivityChangeListener {
	private volatile OkHttpClient mHttpClient;
	public ApiHttpClient() {
		NetworkMonitor.getInstance().register(this);
	}

	public synchronized OkHttpClient getHttpClient() {
		if(mHttpClient == null) {
			mHttpClient = HttpClientUtils.getHttpClient();
		}
		return mHttpClient;
	}

	private synchronized void reset() {
		mHttpClient = null;
	}

	@Override
	public void onConnected(APN current) {
		reset();
	}

	@Override
	public void onDisconnected(APN current) {
	}

	@Override
	public void onConnectivityChanged(APN lastAPN, APN currentAPN) {
		reset();
	}
}
