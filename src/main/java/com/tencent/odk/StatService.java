/*
 * Static entry points that forward to the StatDispatcher singleton. startSession and trackEvent
 * return early when StatConfig's auto-report flag is off. The init methods store key and channel
 * through StatConfig and create the dispatcher, and getEventProperties reads a static cache keyed
 * by event id.
 */
package com.tencent.odk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.client.service.dispatch.StatDispatcher;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 统计对外调用接口。
 */
public class StatService{
	
	/**
	 * ConcurrentHashMap rejects null keys, which is why getEventProperties returns before get for
	 * null or empty ids.
	 */
	private static volatile Map cachedProperties = new ConcurrentHashMap();
     public static void startSession(Context context) {
		if(!StatConfig.getAutoReportEnabled()) {
			return ;
		}
		StatDispatcher dispatcher  =StatDispatcher.getInstance(context);
		dispatcher.startSession(context);
	}
	/**
	 * 
	 * 初始化方法，设置appkey与渠道
	 * @param context
	 */
	public static boolean initWithAppKeyAndChannel(Context context,String appkey,String channel) {

		StatConfig.setAppKey(appkey);
		StatConfig.setInstallChannel(channel);
		StatDispatcher.getInstance(context);

		return true;

	}
	
	public static boolean init(Context context){
		return initWithAppKeyAndChannel(context,null,null);


	}
	/**
	 * 保存自定义事件（click event）
	 * @param context
	 * @param eventId
	 */
	public static void trackEvent(Context context, String eventId, Properties properties) {
		if(!StatConfig.getAutoReportEnabled()) {
			return ;
		}
		StatDispatcher dispatcher = StatDispatcher.getInstance(context);
		dispatcher.trackEvent(context,eventId,null,properties);
	}

	/**
	 * 获取配置的事件属性
	 * @param eventId
	 * @return
	 */
	public static Properties getEventProperties(String eventId) {
		if (TextUtils.isEmpty(eventId)) {
			return new Properties();
		}
		// Absent ids give null here, while empty ids get a new empty Properties.
		return (Properties) cachedProperties.get(eventId);
	}

}
