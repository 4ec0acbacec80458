/*
 * Reads all entries of a SharedPreferences instance, letting the service handler supply them when
 * it can.
 */
package com.tencent.qqlive.qadstorage.base;

import android.content.SharedPreferences;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.Map;

public class QAdSharedPreferenceUtil {

    /**
     * 获取对应的sp中存储的所有数据
     */
    public static Map<String, ?> getAll(SharedPreferences preferences, Class cls) {
        if (null == preferences) {
            return null;
        }
        Map<String, ?> result;
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (null != serviceHandler) {
            result = serviceHandler.getAll(preferences, cls);
        } else {
            result = null;
        }
        // Uses preferences.getAll() when no handler is registered or the handler returns null;
        // null preferences give null.
        return null != result ? result : preferences.getAll();
    }
}
