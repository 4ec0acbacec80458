/*
 * Process-wide singleton that turns URL and parameter calls into HttpRequestTask runnables, hands
 * them to ThreadManager.execIo, and keeps each pending task under its request id so cancelRequest
 * can stop it. Every public send overload ends in the private sendRequest, and results reach the
 * caller only through the listener passed in. The shared OkHttpClient comes from ApiHttpClient,
 * which rebuilds it after connectivity changes.
 */
package com.tencent.qqlive.network;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public class HttpRequestManager{

	private  ApiHttpClient mHttpClient  = null;
	private static volatile HttpRequestManager _instance;

	static class HttpRequest{
		HttpRequestTask mHttpPostTask;
	};
	/**
	 * Keyed by request id; cancelRequest is the only place that removes an entry.
	 */
	protected SparseArray<HttpRequest>   mRequestArray;

	public static HttpRequestManager getInstance(){
		// Each call takes the class lock; the first call creates the instance.
		synchronized (HttpRequestManager.class) {
			if (_instance == null) {
				synchronized (HttpRequestManager.class) {
					if (_instance == null) {
						_instance = new HttpRequestManager();
					}
				}
			}
			return _instance;
		}
	}

	private HttpRequestManager() {
		mRequestArray = new SparseArray<HttpRequest>();
		mHttpClient  = new ApiHttpClient();
	}

	public OkHttpClient getHttpClient() {
		return mHttpClient.getHttpClient();
	}

	public int sendRequest(String url, IHttpRequestTaskListener listener){
		return sendGetRequest(url,listener);
	}

	public int sendGetRequest(String url,IHttpRequestTaskListener listener){
		return sendGetRequest(url,null,null,listener);
	}

	public static class RequestSet {
		public boolean followRedirects = true;
		public boolean followSslRedirects = true;
	}

	public int sendGetRequest(String url,HashMap<String, String> params,RequestSet requestSet, IHttpRequestTaskListener listener){
		return sendRequest(HttpRequestTask.REQUEST_METHOD.GET, url, params,requestSet, listener);
	}

	public int sendPostRequest(String url, HashMap<String, String> params, RequestSet requestSet, IHttpRequestTaskListener listener) {
		return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, url, params, requestSet, listener);
	}

	public int sendPostRequest(String requestUrl, HashMap<String, String> params, IHttpRequestTaskListener onMsgCallBack) {
		return sendRequest(HttpRequestTask.REQUEST_METHOD.POST, requestUrl, params, null, onMsgCallBack);
	}


	private int sendRequest(int method,String url,HashMap<String, String> params,RequestSet requestSet,IHttpRequestTaskListener listener){

		// An empty url or null listener returns -1 without creating a task; otherwise the id from
		// ProtocolManager is returned at once, before the request runs.
		if (!TextUtils.isEmpty(url) && listener != null){
			int requestIndex = ProtocolManager.createRequestId();
			HttpRequestTask httpRequestTask = createHttpRequestTask(requestIndex,method, url,params, requestSet);
			if (httpRequestTask == null) {
				requestIndex = -1;
			}else{
				httpRequestTask.setListener(listener);

				HttpRequest httpRequest = new HttpRequest();
				httpRequest.mHttpPostTask = httpRequestTask;
				// Registered before the task is queued, so cancelRequest with the returned id
				// finds it even if the task has not started.
				mRequestArray.put(requestIndex,httpRequest);

				ThreadManager.getInstance().execIo(httpRequestTask);// 执行异步任务,结果通过listener回调获取
			}
			return requestIndex;
		}else{
			return -1;
		}

	}

	public void cancelRequest(int requestId) {
		HttpRequest httpPostTask = mRequestArray.get(requestId);
		if (httpPostTask != null) {
			mRequestArray.remove(requestId);
			// Removed from the map before cancelling; an unknown or already cancelled id does
			// nothing.
			httpPostTask.mHttpPostTask.cancelTask();
		}
	}

	private HttpRequestTask createHttpRequestTask(final int requestIndex,final int method,final String url,final HashMap<String, String> params,final RequestSet requestSet){
		HttpRequestTask httpRequestTask;
		// 通过地址新建一个数据读取任务
		if(requestSet!=null){
			// newBuilder derives a client with the RequestSet redirect flags while sharing the
			// base client's pool and interceptors; with a null RequestSet the shared client is
			// used as is.
			OkHttpClient okHttpClient = mHttpClient.getHttpClient().newBuilder()
					.followRedirects(requestSet.followRedirects)
					.followSslRedirects(requestSet.followSslRedirects).build();
			httpRequestTask = new HttpRequestTask(okHttpClient,method, url,params, requestIndex);
		}else{
			httpRequestTask = new HttpRequestTask(mHttpClient.getHttpClient(),method, url,params, requestIndex);
		}

		// Every task gets an empty header map here, so addHttpHeader adds no headers.
		HashMap<String, String> headers = new HashMap<String, String>();
		httpRequestTask.setHttpHeaders(headers);

		return httpRequestTask;
	}
}
