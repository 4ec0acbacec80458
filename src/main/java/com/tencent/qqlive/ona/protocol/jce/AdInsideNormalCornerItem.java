/*
 * Describes one ordinary corner ad item: nested order, share, resource, common and report structs
 * plus three display flags, encoded under JCE tags 0 to 7. writeTo and readFrom walk the tags in
 * the same order and must keep the same numbers. Every field is optional on the reading side.
 * Shared static cache_ instances act as the type templates for the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideNormalCornerItem extends JceStruct {
    static AdOrderItem cache_orderItem = new AdOrderItem();
    public AdOrderItem orderItem = null;
    
    static AdShareItem cache_shareItem = new AdShareItem();
    public AdShareItem shareItem = null;
    
    static AdCornerResourceInfo cache_resourceInfo = new AdCornerResourceInfo();
    public AdCornerResourceInfo resourceInfo = null;
    
    static AdAnchorCommonInfo cache_commonInfo = new AdAnchorCommonInfo();
    public AdAnchorCommonInfo commonInfo = null;
    
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public AdInSideExtraReportItem extraReportItem = null;
    
    /**
     * The three flags default to true, so a freshly built item shows the close button and the ad
     * icon and accepts clicks unless they are set otherwise.
     */
    public boolean showCloseAdBtn = true;
    public boolean showAdIcon = true;
    public boolean enableClick = true;
    

    public AdInsideNormalCornerItem() {
    }

    public AdInsideNormalCornerItem(AdOrderItem orderItem, AdShareItem shareItem, AdCornerResourceInfo resourceInfo, AdAnchorCommonInfo commonInfo, AdInSideExtraReportItem extraReportItem, boolean showCloseAdBtn, boolean showAdIcon, boolean enableClick) {
        this.orderItem = orderItem;
        this.shareItem = shareItem;
        this.resourceInfo = resourceInfo;
        this.commonInfo = commonInfo;
        this.extraReportItem = extraReportItem;
        this.showCloseAdBtn = showCloseAdBtn;
        this.showAdIcon = showAdIcon;
        this.enableClick = enableClick;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Nested structs are written only when non-null; the three booleans that follow are always
        // written.
        if (this.orderItem != null) {
            jceOutputStream.write(this.orderItem, 0);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 1);
        }
        if (this.resourceInfo != null) {
            jceOutputStream.write(this.resourceInfo, 2);
        }
        if (this.commonInfo != null) {
            jceOutputStream.write(this.commonInfo, 3);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write(this.extraReportItem, 4);
        }
        jceOutputStream.write(this.showCloseAdBtn, 5);
        jceOutputStream.write(this.showAdIcon, 6);
        jceOutputStream.write(this.enableClick, 7);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No tag is required, so a stream carrying only some of tags 0 to 7 still decodes.
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 1, false);
        this.resourceInfo = (AdCornerResourceInfo) jceInputStream.read(cache_resourceInfo, 2, false);
        this.commonInfo = (AdAnchorCommonInfo) jceInputStream.read(cache_commonInfo, 3, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 4, false);
        // Each flag passes its current value as the fallback. If tag 5 is absent on a fresh
        // object, showCloseAdBtn stays true rather than dropping to false.
        this.showCloseAdBtn = jceInputStream.read(this.showCloseAdBtn, 5, false);
        this.showAdIcon = jceInputStream.read(this.showAdIcon, 6, false);
        this.enableClick = jceInputStream.read(this.enableClick, 7, false);
    }
}
