/*
 * Request listener whose constructor hands the report event, report callback, retry flag and
 * request scene straight to BaseHttpRequestListener, so that base class holds all four values.
 */
package com.tencent.qqlive.qadreport.core.listener;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;

/**
 * 上报回调
 */
public class WisdomRequestListener extends BaseHttpRequestListener {

    /**
     * Package-private, so only classes in this listener package can create it.
     */
    WisdomRequestListener(ReportEvent reportEvent, ReportListener reportListener, boolean retryEnable, int requestScene) {
        super(reportEvent, reportListener, retryEnable, requestScene);
    }

    @Override
    protected void doReport(int requestScene, ReportEvent reportEvent) {

    }
}
