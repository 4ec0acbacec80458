/*
 * Builds and holds one DeviceBean describing the device: network type, push guid, app version,
 * screen size and OS release. A shared instance is created lazily by getInstance or
 * getDefaultInstance. refreshDeviceInfo later updates the guid and network in place. toParamString
 * turns an object's own declared fields into a query string.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.os.Build;

import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.DeviceBean;

import java.lang.reflect.Field;

public class DeviceConfig {
    /**
     * The context passed on first creation is kept for the shared instance's lifetime.
     */
    public Context context;
    private static DeviceConfig instance;
    public DeviceBean deviceBean;

    public DeviceConfig(Context context) {
        this.context = context;
        initDeviceBean(context);
    }

    private void initDeviceBean(Context context) {
        if (deviceBean == null) {
            // Stays empty if fetchGuid throws. The same value fills both the guid and device id
            // slots.
            String deviceUID = "";

            try{
                deviceUID = PushManagers.fetchGuid(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            deviceBean = new DeviceBean(NetworkUtil.getNetworkType(context), "app",
                    "Android", deviceUID, deviceUID, AppUtil.getVersionName(context),
                    ScreenUtil.getScreenWidth(context) + "", ScreenUtil.getScreenHeight(context) + "", Build.VERSION.RELEASE, AppUtil.getVersionName(context));
        }
    }

    /**
     * Re-reads the push token and network type; without a token the last one stays.
     */
    public void refreshDeviceInfo() {
        // The guid and device id are always updated together. The network type refreshes even when
        // the guid fetch fails.
        if(deviceBean != null){
            try {
                String guid = PushManagers.fetchGuid(context);
                deviceBean.setGuid(guid);
                deviceBean.setDeviceId(guid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deviceBean.setNetwork(NetworkUtil.getNetworkType(context));
        }
    }

    public static DeviceConfig getInstance(Context context) {
        // Only the first call's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new DeviceConfig(context);
        }
        return instance;
    }

    public static DeviceConfig getDefaultInstance() {
        if (instance == null) {
            instance = new DeviceConfig(Utils.getContext());
        }
        return instance;
    }


    /**
     * For an object with fields a=1 and b=null, the result is "?a=1&b=". A null object, or one
     * with no declared fields, gives just "?". Field order follows getDeclaredFields.
     */
    static public String toParamString(Object obj) {
        String result = "?";
        if (obj != null) {
            Class<?> cls = obj.getClass();
            /*
             * 这里只获得了自己本身的字段，如果有需要遍历父类字段则需要使用getSuperclass方法获取父类，
			 * 再次使用getDeclaredFields()获取
			 */
            Field[] fields = cls.getDeclaredFields();
            if (fields.length != 0) {
                for (Field f : fields) {
                    f.setAccessible(true); // 设置些属性是可以访问的
                    try {
                        if (!f.equals(null)) {
                            String loadStr = "";
                            if (f.get(obj) != null) {
                                loadStr = f.get(obj).toString();
                            }

                            result += f.getName() + "=" + (loadStr) + "&";
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                // Drops the single trailing & left by the loop.
                if(String.valueOf(result.charAt(result.length() - 1)).equals("&")){
                    result = result.substring(0,result.length() - 1);
                }
            }
        }
        return result;
    }
}
