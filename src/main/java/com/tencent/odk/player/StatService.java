/*
 * Public reporting entry points. trackCustomKVEvent rejects an empty event id and, if attributes
 * are given, pushes them into StatConfig. It then records the event with SessionTracker and hands
 * it to the CustomEventService instance. reportException passes a throwable, level and tag to
 * ExceptionReporter.
 */
package com.tencent.odk.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.client.exception.ExceptionReporter;
import com.tencent.odk.player.client.session.SessionTracker;
import com.tencent.odk.player.client.log.OdkLog;
import com.tencent.odk.player.client.service.event.CustomEventService;

import java.util.Properties;

/**
 * 统计上报的公共接口
 */
public class StatService {

    /**
     *
     * trackCustomKVEvent:上报自定义KV类型事件
     *
     * @param context
     * @param eid  为自定义的事件ID
     * @param kv  为自定义的事件属性
     * @param pros 上报时需要指定AppKey和installChannel
     */
    public static void trackCustomKVEvent(Context context, String eid,
                                          Properties kv, OdkStatReportedInfo pros) {

        // Returning here means an empty id changes neither the configuration nor the session.
        if (TextUtils.isEmpty(eid)) {
            OdkLog.warn("trackCustomEndEvent event_id can not be null!");
            return;
        }

        // The StatConfig setters drop empty values, so a default OdkStatReportedInfo leaves the
        // current app key and channel in place.
        if (pros != null) {
            StatConfig.setAppKey(pros.getAppKey());
            StatConfig.setInstallChannel(pros.getInstallChannel());
            StatConfig.setUserId(pros.getVersion());
        }

        // The session is tracked before the service lookup, so a failed lookup below still leaves
        // the session updated.
        SessionTracker.track(context, eid);

        CustomEventService service = null;
        try {
            service = CustomEventService.getInstance(context);
        } catch (IllegalArgumentException illegalException) {
            OdkLog.warn("trackCustomKVEvent The Context can not be null!");
            return;
        }
        service.trackEvent(context, eid, null, kv);
    }

    public static void reportException(Context context, String tag,
                                       Throwable error, int level) {
        // An IllegalArgumentException from getInstance is ignored without logging. Any other
        // failure is logged, not rethrown.
        try {
            ExceptionReporter reporter = ExceptionReporter.getInstance(context);
            reporter.report(error, level, tag);
        } catch (IllegalArgumentException e) {
        } catch (Throwable e) {
            OdkLog.error("reportException", e);
        }
    }



}
