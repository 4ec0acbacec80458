/*
 * Performs one HTTP GET or POST synchronously on the thread that calls run and reports the outcome
 * to the listener unless cancelled. run checks preconditions, builds the request from URL,
 * form-encoded parameters and headers, executes it under a partial wake lock, and maps the result
 * to a code: 0 with the body on HTTP 200, the HTTP status otherwise, or a negative code for local
 * failures. setListener and setHttpHeaders must be called before run; cancelTask may come from
 * another thread and suppresses later callbacks.
 */
package com.tencent.qqlive.network;

import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestTask implements Runnable {

	private static final String TAG = "HttpRequestTask";
	/**
	 * Form URL-encoded type, matching the key=value pairs makeRequest puts in a POST body.
	 */
	private final static String MEDIA_TYPE_JSON = "application/x-www-form-urlencoded; charset=utf-8";
	public static final MediaType MediaTypeJSON = MediaType.parse(MEDIA_TYPE_JSON);
	@Retention(RetentionPolicy.CLASS)
	@interface REQUEST_METHOD {
		int GET = 1;
		int POST = 2;
	}
	private OkHttpClient mHttpClient;
	private volatile Call mHttpCall;
	private int method = REQUEST_METHOD.GET;
	private IHttpRequestTaskListener mListener;
	private int mTaskId;
	private String mUrl;
	private volatile boolean mIsCanceled;
	private HashMap<String, String> mHttpHeaders;
	private HashMap<String, String> mParamsMap;

	public HttpRequestTask(OkHttpClient httpClient, int method,
                           String url,HashMap<String,String> params, int taskId) {
		mTaskId = taskId;
		mHttpClient = httpClient;
		this.method = method;
		mUrl = url;
		mIsCanceled = false;
		mParamsMap = params;
	}

	@Override
	public void run() {
		// -802 for a missing client or URL, -800 for no active network; a cancel before this point
		// yields no callback at all.
		if (mHttpClient == null || TextUtils.isEmpty(mUrl)) {
			onFinish(-802, null,null, null);
			return;
		}

		if (mIsCanceled) {
			return;
		}

		if(!AppNetworkUtils.isNetworkActive()){
			onFinish(-800,null,null, null);
			return;
		}

		final Request request = makeRequest();
		mHttpCall = mHttpClient.newCall(request);
		Response response = null;
		PowerManager.WakeLock wakeLock = null;
		try {
			PowerManager pm = (PowerManager) NetworkConfig.getAppContext().getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire();
			// Checked again after the call is created so a cancel that arrived meanwhile skips
			// execution; finally still releases the wake lock.
			if (mIsCanceled) {
				return;
			}
			response = mHttpCall.execute();
			if (response.code() == 200) {
				// Reads the whole body into memory; the response is closed in finally.
				byte[] bytes = response.body().bytes();
				if (bytes != null) {
					onFinish(0, null,response.headers(),bytes);
				}else {
					onFinish(-840, null,response.headers(), null);
				}
			} else {
				onFinish(response.code(),null, response.headers(), null);
			}
		} catch (MalformedURLException e) {
			onFinish(-820, e, null,null);
		} catch (ConnectException e) {
			onFinish(-824, e, null,null);
		} catch (SocketTimeoutException e) {
			onFinish(-823, e, null,null);
		} catch (SocketException e){
			onFinish(-825, e, null,null);
		} catch (IOException e) {
			onFinish(-826, e, null,null);
		} catch (Exception e) {
			// 即便onFinish失败也要保证能够执行finally中的释放资源操作
			onFinish(-827, e, null,null);
		} catch (Throwable e) {
			// 即便onFinish失败也要保证能够执行finally中的释放资源操作
			e.printStackTrace();
			onFinish(-827,new RuntimeException(e), null,null);
		} finally {
			if (wakeLock!=null && wakeLock.isHeld()) {
				wakeLock.release();
			}
			if (response != null) {
				try {
					response.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

	}

	public void cancelTask() {
		// The flag is set before cancelling the call so the IOException from the cancelled execute
		// reaches onFinish already marked cancelled and is dropped.
		mIsCanceled = true;
		if (mHttpCall != null) {
			try {
				mHttpCall.cancel();
			} catch (Exception e) {
			}
		}
	}

	private String encode(String key) {
		return key == null ? "" : Uri.encode(key);
	}

	private Request makeRequest() {

		Request.Builder builder = new Request.Builder();

		// 添加params
		StringBuilder paramsBuilder = new StringBuilder();
		if(mParamsMap != null) {
			int index = 0;
			// Keys are appended as is and values through Uri.encode, null as empty; HashMap order
			// decides parameter order, e.g. {a=1, b="x y"} can give a=1&b=x%20y.
			for (String key : mParamsMap.keySet()) {
				if(index>0){
					paramsBuilder.append("&");
				}
				paramsBuilder.append(String.format("%s=%s", key,encode(mParamsMap.get(key))));
				index++;
			}
		}
		String params = paramsBuilder.toString();

		if(method == REQUEST_METHOD.POST){
			builder.url(mUrl);
			RequestBody  createRequestBody = RequestBody.create(MediaTypeJSON,params);
			builder.post(createRequestBody);
		}else{
			// 添加get请求后面的？号
			StringBuilder url = new StringBuilder();
			url.append(mUrl);
			if (!mUrl.contains("?")) {
				url.append("?");
			} else if (!mUrl.endsWith("?")) {
				url.append("&");
			}
			//添加get请求
			url.append(params);
			builder.url(url.toString());
		}

		addHttpHeader(builder, mHttpHeaders);

		return builder.build();
	}

	private void addHttpHeader(Request.Builder builder, HashMap<String, String> headers) {

		if (headers == null) {
			return;
		}

		Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			builder.header(entry.getKey().toString(), entry.getValue().toString());
		}
	}

	private void onFinish(int retcode, Exception ex, Headers headers, byte[] data) {
		// Nothing is reported once cancelled; headers are copied to a map where a repeated name
		// keeps only its last value.
		if (mIsCanceled) {
			return;
		}
		
		if (ex != null) {
			Log.e(TAG, "url:" + mUrl + " " + ex.toString());
		}

		if (mListener != null) {
			HashMap<String, String> map  = null;
			if (headers!=null){
				map = new HashMap<String, String>();
				int count = headers.size();
				for (int i = 0; i < count; i++) {
					String name = headers.name(i);
					String value = headers.value(i);
					map.put(name, value);
				}
			}
			mListener.onFinish(mTaskId, retcode, map, data);
		}
	}

	public void setHttpHeaders(HashMap<String, String> headers) {
		mHttpHeaders = headers;
	}

	public void setListener(IHttpRequestTaskListener listener) {
		mListener = listener;
	}
}
