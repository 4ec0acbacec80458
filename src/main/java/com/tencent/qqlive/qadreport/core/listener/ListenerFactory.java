/*
 * Chooses which BaseHttpRequestListener subclass handles a report request, based on the numeric
 * event type. The same four arguments go to every subclass, so the retry and storage behaviour of
 * the base class is shared. Only the analytics event name that doReport sends differs, plus the
 * extra DP3 step for exposure and empty-ad events.
 */
package com.tencent.qqlive.qadreport.core.listener;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class ListenerFactory {
    /**
     * Maps 1 to click, 2 to exposure, 3 to effect, 4 to empty ad, 5 to splash DP3, 6 to pre-ad
     * funnel, 7 to common DP3, 8 to play, 9 to skip video, 10 to the wisdom listener, and both 11
     * and 12 to the third-party listener. The method does not check its arguments; they are passed
     * on as they come.
     */
    public static BaseHttpRequestListener newReportListener(ReportEvent reportEvent,
                                                            boolean needRetry,
                                                            ReportListener listener,
                                                            int eventType,
                                                            int reporterType) {
        // Stays null when eventType matches no case, so callers must handle a null result.
        BaseHttpRequestListener httpRequestListener = null;
        switch (eventType) {
            case 1:
                httpRequestListener = new ClickHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 2:
                httpRequestListener = new ExposureHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 3:
                httpRequestListener = new EffectHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 4:
                httpRequestListener = new EmptyHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 5:
                httpRequestListener = new SplashDP3HttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 6:
                httpRequestListener = new PreAdFunnelHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 7:
                httpRequestListener = new CommonDP3HttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 8:
                httpRequestListener = new PlayHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 9:
                httpRequestListener = new QAdSkipVideoHttpRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 10:
                httpRequestListener = new WisdomRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            case 11:
            // Case 11 falls through, so types 11 and 12 get the same listener class.
            case 12:
                httpRequestListener = new ThirdPartyRequestListener(reportEvent, listener, needRetry, reporterType);
                break;
            // Any unknown type, such as 0 or 13, ends here and returns null.
            default:
                break;
        }

        return httpRequestListener;
    }
}
