/*
 * Describes a corner ad as a JCE struct of five optional nested structs (order, resource, control,
 * share and extra report info) plus a whole flag and an expiry time. writeTo emits the non-null
 * structs under tags 0 to 4 and then always emits the flag and the time under tags 5 and 6;
 * readFrom decodes all seven tags in the same order, none of them required, using the static
 * templates for the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCornerItem extends JceStruct {
    /**
     * One shared template per nested struct tag, used only as a type hint when decoding.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdCornerResourceInfo cache_resourceInfo = new AdCornerResourceInfo();
    static AdCornerControlInfo cache_controlInfo = new AdCornerControlInfo();
    static AdShareItem cache_shareItem = new AdShareItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public AdOrderItem orderItem;
    public AdCornerResourceInfo resourceInfo;
    public AdCornerControlInfo controlInfo;
    public AdShareItem shareItem;
    public AdInSideExtraReportItem extraReportItem;
    public boolean isWhole;
    public long expiredTime;

    public AdInsideCornerItem() {
        this.orderItem = null;
        this.resourceInfo = null;
        this.controlInfo = null;
        this.shareItem = null;
        this.extraReportItem = null;
        this.isWhole = false;
        this.expiredTime = 0;
    }

    /**
     * Arguments are stored as given, nulls included; a null struct argument is later dropped from
     * the encoding rather than written empty.
     */
    public AdInsideCornerItem(AdOrderItem orderItem, AdCornerResourceInfo resourceInfo, AdCornerControlInfo controlInfo, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, boolean isWhole, long expiredTime) {
        this.orderItem = null;
        this.resourceInfo = null;
        this.controlInfo = null;
        this.shareItem = null;
        this.extraReportItem = null;
        this.isWhole = false;
        this.expiredTime = 0;
        this.orderItem = orderItem;
        this.resourceInfo = resourceInfo;
        this.controlInfo = controlInfo;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.isWhole = isWhole;
        this.expiredTime = expiredTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.resourceInfo != null) {
            jceOutputStream.write((JceStruct) this.resourceInfo, 1);
        }
        if (this.controlInfo != null) {
            jceOutputStream.write((JceStruct) this.controlInfo, 2);
        }
        if (this.shareItem != null) {
            jceOutputStream.write((JceStruct) this.shareItem, 3);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 4);
        }
        // Primitives cannot be null, so tags 5 and 6 are present in every encoding, even for a
        // default instance where they hold false and 0.
        jceOutputStream.write(this.isWhole, 5);
        jceOutputStream.write(this.expiredTime, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.resourceInfo = (AdCornerResourceInfo) jceInputStream.read((JceStruct) cache_resourceInfo, 1, false);
        this.controlInfo = (AdCornerControlInfo) jceInputStream.read((JceStruct) cache_controlInfo, 2, false);
        this.shareItem = (AdShareItem) jceInputStream.read((JceStruct) cache_shareItem, 3, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read((JceStruct) cache_extraReportItem, 4, false);
        // The current values are passed in as fallbacks, so if tag 5 or 6 is missing the field
        // keeps whatever it held before readFrom was called.
        this.isWhole = jceInputStream.read(this.isWhole, 5, false);
        this.expiredTime = jceInputStream.read(this.expiredTime, 6, false);
    }
}
