/*
 * Forwards named user events to the app's QADServiceHandler, either as varargs key-value strings
 * or as a property map. When no handler is registered, both overloads do nothing and raise no
 * error.
 */
package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.HashMap;

public class QAdMTAReportUtils {

    public static void reportUserEvent(String eventName, String... customKeyValue) {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.reportUserEvent(eventName, customKeyValue);
        }
    }

    public static void reportUserEvent(String eventName, HashMap<String, String> properties) {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.reportUserEvent(eventName, properties);
        }
    }

}
