/*
 * Assembles OkHttpClient instances tuned to the active network. getHttpClient creates a builder,
 * then applies the system proxy on mobile data, timeouts chosen by network type, and an
 * interceptor that retries failed calls in place of OkHttp's own connection retry. Each call
 * returns a new client with its own connection pool, so its settings reflect the network at build
 * time. isHtmlPage and getHeader are standalone helpers for inspecting responses.
 */
package com.tencent.qqlive.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpClientUtils {
	private static int MAX_HTTP_RETRY = 3;
	static final int MAX_TIMEOUT = 1000;
	static final int TOTAL_CONNECTIONS = 100;
	static final int MAX_CONNECTIONS_PER_ROUTE = 50;
	static final int CONNECTION_TIMEOUT_WIFI = 5;// s
	static final int CONNECTION_TIMEOUT_3G = 10;
	static final int CONNECTION_TIMEOUT_2G = 20;
	static final int CONNECTION_TIMEOUT_DEFAULT = 10;
	static final int SO_TIMEOUT_WIFI = 10;
	static final int SO_TIMEOUT_3G = 20;
	static final int SO_TIMEOUT_2G = 30;
	static final int SO_TIMEOUT_DEFAULT = 20;
	static final int BUFFER_SIZE_DEFAULT = 8 * 1024;

	public static OkHttpClient getHttpClient() {
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Keeps up to MAX_CONNECTIONS_PER_ROUTE (50) idle connections, each evicted after 30
		// seconds idle.
		builder.connectionPool(new ConnectionPool(MAX_CONNECTIONS_PER_ROUTE, 30, TimeUnit.SECONDS));
		proxyHttpClient(builder);
		timeoutHttpClient(builder);
		retryHttpClient(builder);
		return builder.build();
	}
	
	public static void proxyHttpClient(OkHttpClient.Builder builder){
		int permissionCheck = -1;// -1表示没有权限
		try {
			permissionCheck = NetworkConfig.getAppContext()
					.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without ACCESS_NETWORK_STATE, or when the check throws, no proxy is set and the client
		// connects directly.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		ConnectivityManager cm = (ConnectivityManager) NetworkConfig.getAppContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = null;
		// Starts at 0, the value of TYPE_MOBILE, so no active network or a failed lookup also
		// takes the proxy branch below.
		int networkType = 0;
		try {
			ni = cm.getActiveNetworkInfo();
			if (null != ni)
				networkType = ni.getType();
		} catch (Throwable e) {
		}

		if (networkType == ConnectivityManager.TYPE_MOBILE) {
			String proxyAddress = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			try {
				// A proxy is set only when the system reports both a non-empty host and a positive
				// port; otherwise the builder is left unchanged.
				if (!TextUtils.isEmpty(proxyAddress) && (proxyPort > 0)) {
				
					java.net.Proxy prxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,new InetSocketAddress(proxyAddress, proxyPort));
					builder.proxy(prxy);
				}
			} catch (Exception e) {
				Log.e("HttpClientUtils", e.toString(), e);
			}
		}
	}
	
	public static void timeoutHttpClient(OkHttpClient.Builder builder){
		int connectionTimeout = CONNECTION_TIMEOUT_DEFAULT;
		int socketTimeout = SO_TIMEOUT_DEFAULT;

		// Wi-Fi gets 5 s connect and 10 s read/write, mobile 10 s and 20 s, anything else 20 s and
		// 30 s; every branch overwrites the DEFAULT values set above.
		if (AppNetworkUtils.isWifi()) {
			connectionTimeout = CONNECTION_TIMEOUT_WIFI;
			socketTimeout = SO_TIMEOUT_WIFI;
		} else if (AppNetworkUtils.isMobile()) {
			connectionTimeout = CONNECTION_TIMEOUT_3G;
			socketTimeout = SO_TIMEOUT_3G;
		} else {
			connectionTimeout = CONNECTION_TIMEOUT_2G;
			socketTimeout = SO_TIMEOUT_2G;
		}

	    builder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
		builder.readTimeout(socketTimeout, TimeUnit.SECONDS);
		builder.writeTimeout(socketTimeout, TimeUnit.SECONDS);
	}

	public static boolean isHtmlPage(Response response) {
		String contentType = getHeader(response, "Content-Type");
		// True for any text type such as text/html or text/plain; false when the header is absent.
		return (contentType != null && contentType.startsWith("text"));
	}

	public static String getHeader(Response response, String key) {
		return response.header(key);
	}
	
	private static void retryHttpClient(OkHttpClient.Builder builder){
		//关闭默认重连，由拦截器负责重试
		builder.retryOnConnectionFailure(false);
        builder.addInterceptor(new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = null;
                IOException exception = null;
                try{
                    response = chain.proceed(request);
                } catch (IOException e) {
                    exception = e;
                }
                boolean isBytesEntity = false;
                RequestBody body = request.body();
                // Retries only when there is no body or its length is known and positive; a body
                // of length 0 or unknown (-1) gets just the first attempt.
                if (body == null || body.contentLength() > 0) {
                    isBytesEntity = true;
                }
                if (isBytesEntity) {
                    int count = 0;
                    // Up to MAX_HTTP_RETRY (3) extra attempts, so at most 4 calls; any response,
                    // whatever its status code, stops retrying.
                    while (response == null && count < MAX_HTTP_RETRY) {
                        count++;
                        try{
                            response = chain.proceed(request);
                        } catch (IOException e) {
                            exception = e;
                        }
                    }
                }
                if (response == null) {
                    // The last IOException seen is the one rethrown.
                    if(exception != null)
                        throw exception;
                    else
                        throw new IOException(exception);
                }
                return response;
            }
        });
	}
}
