/*
 * Event payload identifying an anchor-style ad by type, order id and anchor id, with optional
 * super-corner details. Each of the three constructors sets at most one of the optional fields.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.mediaad.event.IQAdEventObject;

/**
 * 互动广告信息
 * 包含 互动广告
 */
public class QAdAnchorAdInfo extends IQAdEventObject {
    //广告类型
    public int adType;
    // 广告的标识
    public String orderId;
    // 唯一标识
    public String anchorId;


    public int subType;//超级角标广告使用，区分：区分不同的类型，0锚点 1全景 ，2场景

    //超级角标全景展示的标识
    public boolean shouldHideWholeSuperCorner = false;

    /**
     * Leaves subType at 0 and shouldHideWholeSuperCorner false. No constructor sets both optional
     * fields, so the other one must be assigned directly, which is possible because both are
     * public.
     */
    public QAdAnchorAdInfo(int adType, String orderId, String anchorId){
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
    }

    public QAdAnchorAdInfo(int adType, String orderId, String anchorId, int subType){
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
        this.subType = subType;
    }

    public QAdAnchorAdInfo(int adType, String orderId, String anchorId,boolean shouldHideWholeSuperCorner){
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
        this.shouldHideWholeSuperCorner = shouldHideWholeSuperCorner;
    }
}
