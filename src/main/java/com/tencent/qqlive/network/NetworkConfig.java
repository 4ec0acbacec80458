/*
 * Wires a dual-stack route library to the app. setup stores the application context, the app
 * callback and a new HTTP client in static fields, registers the command enum classes, then hands
 * a logger and a route callback to RouteConfig. The route library then calls back into
 * sRouteConfigCallback, which maps request structs to command ids and sends each request as a
 * blocking OkHttp POST under a partial wake lock. It also forwards request-head creation and
 * completion events to the app callback. setup must run before any request, because the send path
 * reads sHttpClient and sAppContext without null checks.
 */
package com.tencent.qqlive.network;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.route.RequestTaskInfo;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseHead;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 对双栈网络的一些配置
 *
 */
public class NetworkConfig
{
	/**
	 * Set once by setup; getLoginQQUin, createRequestHead and onNetworkRequestFinish call it
	 * without a null check, while onDualStackDecideFinish skips the call when it is null.
	 */
	static NetworkConfigCallback sNetworkConfigCallback;
	static ApiHttpClient sHttpClient;
	static Context sAppContext;

	public interface NetworkConfigCallback
	{
		// 获取当前登录用户的QQ
		long getLoginQQUin();

		// 创建请求头信息
		RequestHead createRequestHead(int cmdId, int entity, int flowId);

		// 网络请求处理完成
		int onNetworkRequestFinish(int cmdId, int reqType, Throwable exp,
				RequestTaskInfo task, JceStruct req, ResponseHead rspHead,
				JceStruct rsp);

		// 站点探测完成
		void onDualStackDecideFinish(int stgy, DualDecideResultInfo request);
	}

	/**
	 * Routes the route library's log calls into the app Logger, passing each level as a fixed
	 * numeric level with no object argument.
	 */
	static RouteConfig.Logger sLogger = new RouteConfig.Logger()
	{

		@Override
		public void e(String tag, String msg)
		{

			Logger.getInstance().log(null, tag, msg, 4);
		}

		@Override
		public void d(String tag, String msg)
		{

			Logger.getInstance().log(null, tag, msg, 1);
		}

		@Override
		public void i(String tag, String msg)
		{

			Logger.getInstance().log(null, tag, msg, 2);
		}

		// Appends the throwable's stack trace on a new line, or uses the trace alone when msg is
		// null, then logs through the two-argument e.
		@Override
		public void e(String tag, String msg, Throwable tr)
		{
			if(tr != null)
			{
				String stacktrace = Log.getStackTraceString(tr);
				if(msg == null)
					msg = stacktrace;
				else
					msg += ("\n" + stacktrace);
			}
			e(tag, msg);
		}
	};
	static RouteConfig.ConfigCallback sRouteConfigCallback = new RouteConfig.ConfigCallback()
	{
		@Override
		public int getRequestCmdId(JceStruct request)
		{
			// For a request class named GetUserRequest the simple name is trimmed to GetUser,
			// which CmdEnumClass.convert looks up, and an unknown name yields -1; a simple name
			// shorter than seven characters makes substring throw.
			String cmdName = request.getClass().getSimpleName();
			cmdName = cmdName.substring(0, cmdName.length() - 7); // drop the 7-character class name suffix

			CmdEnumClass tmp = CmdEnumClass.convert(cmdName);
			if(tmp != null)
				return tmp.value();
			return -1;
		}

		@Override
		public boolean checkRequestCmdId(int cmdId)
		{

			return CmdEnumClass.convert(cmdId) != null;
		}

		@Override
		public long getLoginQQUin()
		{
			return sNetworkConfigCallback.getLoginQQUin();
		}

		// Runs the request synchronously on the caller's thread. onRequestBegin receives the Call
		// before execution so cancelRequest can abort it, and onRequestFinish runs after the call
		// ends, whether it succeeded or threw.
		@Override
		public void sendRequest(int cmdId, String url,
				Map<String, String> headerExts, byte[] postData,
				final RouteConfig.OnRequestCallback callback)
		{
			final String requestUrl = url;
			final byte[] reqData = postData;
			Request.Builder builder = new Request.Builder();
			builder.url(requestUrl);
			setHttpHeader(builder, headerExts);
			builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), reqData));
			final Call call = sHttpClient.getHttpClient().newCall(builder.build());
			// 使用一个WakeLock保持CPU运行直到返回请求
			PowerManager powerManager = (PowerManager) sAppContext.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
			// Not reference counted, so the single release in the finally block frees it even if
			// acquire ran more than once; an acquire failure is ignored and the request still goes
			// out.
			wakeLock.setReferenceCounted(false);
			try
			{
				wakeLock.acquire();
			} catch(Exception e)
			{
			}

			callback.onRequestBegin(call);
			// Stays -1 when execute or reading the body throws, with data left null; the caught
			// exception is then passed to onRequestFinish instead.
			int resultCode = -1;
			Response response = null;
			Exception exception = null;
			byte[] data = null;
			String contentType = null;
			try
			{
				response = call.execute();

				int statusCode = response.code();
				contentType = response.header("Content-Type");
				data = response.body().bytes();
				// HTTP 200 is reported as 0, any other status code as is
				resultCode = statusCode == 200 ? 0 : statusCode;
			} catch(Exception e)
			{
				exception = e;
			}
			finally
			{
				try
				{
					// Released before the callback runs, so the CPU is held only for the network
					// call itself; closing the response frees its connection.
					if(wakeLock.isHeld())
						wakeLock.release();
				} catch(Exception e)
				{
				}
				if(response != null)
				{
					try
					{
						response.close();
					} catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			callback.onRequestFinish(cmdId, requestUrl, reqData, resultCode, contentType, data, exception);
		}

		@Override
		public void cancelRequest(Object c)
		{
			try
			{
				// Accepts only an OkHttp Call, the object given to onRequestBegin; anything else,
				// including null, is ignored.
				if(c instanceof Call)
				{
					((Call) c).cancel();
				}
			} catch(Exception e)
			{

			}
		}

		@Override
		public RequestHead createRequestHead(int cmdId, int entity, int flowId)
		{
			return sNetworkConfigCallback.createRequestHead(cmdId, entity, flowId);
		}

		@Override
		public int onNetworkRequestFinish(int cmdId, int reqType, Throwable exp,
				RequestTaskInfo task, JceStruct req, ResponseHead rspHead,
				JceStruct rsp)
		{
			// A nonzero code from the app is returned as is, and only a zero result goes on to the
			// network probe, which keeps 0 unless reqType is a network error code. Example:
			// reqType -823 with app result 0 and a probe answered with HTTP 200 returns 200.
			int retCode = sNetworkConfigCallback.onNetworkRequestFinish(cmdId,
					reqType, exp, task, req, rspHead, rsp);
			if(retCode == 0)
			{
				retCode = testNetwork(reqType);
			}
			return retCode;
		}

		@Override
		public void onDualStackDecideFinish(int stgy,
				DualDecideResultInfo request)
		{
			if(sNetworkConfigCallback != null)
			{
				sNetworkConfigCallback.onDualStackDecideFinish(stgy, request);
			}
		}

		private void setHttpHeader(Request.Builder builder, Map<String, String> hdrs)
		{
			// An entry whose key or value is not a String throws ClassCastException on access and
			// is skipped, so one bad entry does not drop the rest.
			if(builder == null || hdrs == null)
				return;
			for(Map.Entry<String, String> entry : hdrs.entrySet())
			{
				try
				{
					builder.header(entry.getKey(), entry.getValue());
				} catch(ClassCastException e)
				{
					continue;
				}
			}
		}

		// For network error codes, probe a public site to classify the failure
		private int testNetwork(int reqType)
		{
			// Only codes -820 to -827 trigger a probe of a fixed public URL with 5-second connect
			// and read timeouts; any other reqType returns 0 at once.
			if(reqType >= -827 && reqType <= -820)
			{
				HttpURLConnection conn = null;
				InputStream is = null;
				try
				{
					URL url = new URL("http://www.baidu.com");
					conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("GET");
					conn.connect();
					is = conn.getInputStream();
					// On success the probe's HTTP status code replaces the app's 0, for example
					// 200.
					return conn.getResponseCode();
				} catch(MalformedURLException e)
				{
					return -820;
				} catch(ConnectException e)
				{
					return -824;
				} catch(SocketTimeoutException e)
				{
					return -823;
				} catch(SocketException e)
				{
					return -825;
				} catch(IOException e)
				{
					return -826;
				} catch(Exception e)
				{
				} catch(Throwable e)
				{
				} finally
				{
					if(is != null)
					{
						try
						{
							is.close();
						} catch(IOException e)
						{
							e.printStackTrace();
						}
					}
					if(conn != null)
					{
						conn.disconnect();
					}
				}
				// Reached only when the probe threw something not matched above, because every
				// other path returns inside the try or a catch.
				return -827;
			}
			return 0;
		}
	};

	static Context getAppContext()
	{
		return sAppContext;
	}

	public static void setup(Context context, Class cmdEnumClass, NetworkConfigCallback callback)
	{
		// Wraps the single enum class in a one-element array with an empty command name.
		NetworkConfig.setup(context, new Class[]{cmdEnumClass}, new String[]{""}, callback);
	}

	public static void setup(Context context, Class[] cmdEnumClass, String[] cmdName, NetworkConfigCallback callback)
	{
		// Keeps the application context so the static field does not hold an Activity, and falls
		// back to the given context if getApplicationContext returns null.
		sAppContext = context instanceof Application ? context : context.getApplicationContext();
		if(sAppContext == null)
			sAppContext = context;
		sNetworkConfigCallback = callback;
		sHttpClient = new ApiHttpClient();
		// Registers the command enums before setupRoute, so getRequestCmdId can resolve names once
		// the route library starts calling back.
		CmdEnumClass.init(cmdEnumClass, cmdName);
		setupRoute();
	}

	private static void setupRoute()
	{
		// 初始化双栈网络库
		RouteConfig.setContext(sAppContext);
		RouteConfig.setLogger(sLogger);
		RouteConfig.setConfigCallback(sRouteConfigCallback);
	}

}
