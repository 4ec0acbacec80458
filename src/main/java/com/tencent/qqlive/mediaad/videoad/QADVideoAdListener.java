package com.tencent.qqlive.mediaad.videoad;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.preroll.QAdLinkageView;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

/**
 * Adds callbacks for schedule changes and funnel reporting to the base video ad callbacks.
 */
public interface QADVideoAdListener extends BaseAdListener {

    public void onFinishAd(int scheduleType);


    /**
     * need inst QAdLinkageView, the caller should add this
     * ui to separate view or add to cgi view, then call show with
     * drawable set
     * @param fromScheduleType
     * @param toScheduleItem
     * @param uiOperator
     */
    public void onSwitchAd(int fromScheduleType, AdVideoItem toScheduleItem, QAdLinkageView uiOperator);

    /**
     * 漏斗上报
     * @param errorCode 错误码
     */
    public void onFunnelReport(ErrorCode errorCode);
}
