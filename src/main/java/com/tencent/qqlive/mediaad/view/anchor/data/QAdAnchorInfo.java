/*
 * Base data item for anchor views: the ad request info and order item, passed in through setData.
 */
package com.tencent.qqlive.mediaad.view.anchor.data;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

/**
 * 数据item基类
 */
public class QAdAnchorInfo {
    public QAdRequestInfo adRequestInfo;//广告请求信息
    public AdOrderItem adOrderItem;//广告数据
}
