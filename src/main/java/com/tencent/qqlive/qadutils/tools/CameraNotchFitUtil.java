/*
 * Detects a screen notch by trying vendor-specific probes, the OPPO system feature, vivo's
 * FtFeature and Huawei's HwNotchSizeUtil, and treats the first positive answer as the result. Each
 * probe catches its own errors and reports false, so a device lacking a vendor class simply falls
 * through to the next check. Separate helpers report whether the platform is Android P or newer
 * and read the status bar height from system resources.
 */
package com.tencent.qqlive.qadutils.tools;

import android.content.Context;
import android.os.Build;

import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

public class CameraNotchFitUtil {
    
    /**
     * vivo 是否有刘海方式判断
     */
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008; // 是否有圆角屏幕
    /**
     * Bit flag passed to FtFeature.isFeatureSupport when asking vivo devices about a notch.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020; // 是否有刘海屏幕

    /*
     * 多种方式判断，只要满足一种即可
     */
    public static boolean hasNotchInScreen(Context context) {
        // 方式一 适用于OPPO设备
        boolean hasNotch = hasNotchInOppo(context);
        // Later probes run only while every earlier one returned false, so the order matters only
        // for which vendor API is called, not for the answer on a single device.
        if (!hasNotch) {
            // 方式二 适用于vivo设备
            hasNotch = hasNotchInScreenAtVoio(context);
        }
        if (!hasNotch) {
            hasNotch = hasNotchInHuaWei(context);
        }

        return hasNotch;
    }

    /*
     * 判断华为手机是否有刘海
     */
    public static boolean hasNotchInHuaWei(Context content) {
        boolean result = false;
        try {
            ClassLoader classLoader = content.getClassLoader();
            // Loaded by name through the context's class loader, so devices without this class
            // throw ClassNotFoundException and the method returns false.
            Class hwNotchSizeUtilClazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hwNotchSizeUtilMethod = hwNotchSizeUtilClazz.getMethod("hasNotchInScreen");
            // hasNotchInScreen is static, so the receiver argument is ignored. The boxed result is
            // unboxed to boolean.
            result = (boolean)hwNotchSizeUtilMethod.invoke(hwNotchSizeUtilClazz);
        } catch (ClassNotFoundException e) {
            QAdLog.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            QAdLog.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            QAdLog.e("test", "hasNotchInScreen Exception");
        }
        return result;
    }

    /*
     * 判断OPPO手机是否有刘海
     */
    public static boolean hasNotchInOppo(Context context) {
        boolean result = false;
        try {
            // A missing OPPO feature simply yields false from hasSystemFeature, with no exception.
            result = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            QAdLog.e("test", "hasNotchInScreen Exception");
        }
        return result;
    }

    /**
     * 判断VIVO手机是否有刘海
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeatureClazz = classLoader.loadClass("android.util.FtFeature");
            Method[] methods = FtFeatureClazz.getDeclaredMethods();
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    // Matches the method name case-insensitively and invokes only the first
                    // matching method, returning its answer immediately.
                    if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        // Passes the notch flag 0x20 as the single argument to this static method.
                        hasNotch = (boolean) method.invoke(FtFeatureClazz, NOTCH_IN_SCREEN_VOIO);
                        return hasNotch;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNotch;
    }

    /**
     * 系统适配判断，Android P ( Android 9.0 )
     *
     */
    public static boolean isAndroidPNotch(Context context) {
        // Depends only on the SDK level: true on API 28 and above for any context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }

        return false;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        // getIdentifier returns 0 when the system has no such dimen, which leaves the -1 fallback
        // in place.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converts the dimension to whole pixels by truncating, so the caller gets an int
            // pixel height.
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }
}
