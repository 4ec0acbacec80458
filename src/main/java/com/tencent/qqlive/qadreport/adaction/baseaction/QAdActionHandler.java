/*
 * Base class for ad click handlers. Each subclass implements doClick, while this class holds the
 * shared context, core action info, extra data and experiment map, and forwards events to a single
 * listener. openLandingPage hands the click to a new web handler built from the same context and
 * info, and passes on the current listener so landing-page events reach the same receiver. Values
 * put with addExtraData before doClick are what subclasses later read back through getExtraData.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

public abstract class QAdActionHandler {

    /**
     * Volatile, and sendEvent reads it once into a local, so a listener swapped or cleared on
     * another thread is seen, and the null check and the call use the same reference.
     */
    protected volatile IActionHandlerEventListener actionHandlerEventListener;
    protected Context mContext = null;
    protected Map<String, Object> extraData = new HashMap<>();
    protected QADCoreActionInfo qadCoreActionInfo;
    protected Map<String, String> adExperiment = new HashMap<>();
    /**
     * Replaces the empty default map with the info's adExperimentMap, so a null map there leaves
     * adExperiment null; a null qADCoreActionInfo throws here.
     */
    public QAdActionHandler(Context context, QADCoreActionInfo qADCoreActionInfo) {
        this.qadCoreActionInfo = qADCoreActionInfo;
        this.mContext = context;
        setAdExperiment(qADCoreActionInfo.adExperimentMap);
    }

    public void setActionHandlerEventListener(IActionHandlerEventListener actionHandlerEventListener) {
        this.actionHandlerEventListener = actionHandlerEventListener;
    }

    public void addExtraData(String key, Object value) {
        extraData.put(key, value);
    }

    protected Object getExtraData(String key) {
        if (extraData == null) {
            return null;
        }
        return extraData.get(key);
    }

    public void setAdExperiment(Map<String, String> adExperiment) {
        this.adExperiment = adExperiment;
    }

    /**
     * Leaves mContext null, so openLandingPage on a handler built this way passes a null context
     * to the web handler.
     */
    public QAdActionHandler(QADCoreActionInfo adActionInfo) {
        this.qadCoreActionInfo = adActionInfo;
        setAdExperiment(adActionInfo.adExperimentMap);
    }

    public QADCoreActionInfo getQadCoreActionInfo() {
        return qadCoreActionInfo;
    }

    /**
     * 处理点击逻辑。
     *
     * @param clickInfo ReportBaseInfo
     * @param listener  打开落地页的监听器
     * @see ReportListener
     */
    public abstract void doClick(QAdReportBaseInfo clickInfo, ReportListener listener);

    /**
     * Empty hook that subclasses may override.
     */
    public void reset(){

    }


    /**
     * 发送事件
     */
    protected void sendEvent(int event) {
        sendEvent(event, null);
    }

    public void sendEvent(int event, Object obj) {
        ActionHandlerEvent actionHandlerEvent = ActionHandlerEvent.makeEvent(event, obj);
        IActionHandlerEventListener listener = actionHandlerEventListener;
        if (listener != null) {
            listener.onEvent(actionHandlerEvent);
        }
    }


    public interface IActionHandlerEventListener {
        void onEvent(ActionHandlerEvent event);
    }

    protected void openLandingPage(QAdReportBaseInfo clickInfo, ReportListener listener) {
        // Builds a fresh web handler on every call, sharing this handler's context and action
        // info.
        QADWebActionHandler webActionHandler = new QADWebActionHandler(mContext, qadCoreActionInfo);
        // Standard click reports get return type 2 before the web handler sends them; other report
        // types pass through unchanged.
        if (clickInfo instanceof QAdStandardClickReportInfo) {
            ((QAdStandardClickReportInfo) clickInfo).setReturnType(2);
        }
        webActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        webActionHandler.doClick(clickInfo, listener);
    }

    /**
     * 只做打开落地页的动作，不上报
     */
    protected void openLandingPage(String landingPageUrl){
        QADWebActionHandler webActionHandler = new QADWebActionHandler(mContext, qadCoreActionInfo);
        webActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        webActionHandler.doClickWithoutReport(landingPageUrl);
    }

}
