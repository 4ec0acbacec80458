/*
 * Groups an order item, share item, extra report item and rich media item into one JCE struct,
 * each nested struct written under tags 0 to 3 and read back from the same tags. Every field is
 * optional both ways: writeTo omits any that is null and readFrom reads all four with the required
 * flag off, so a default-constructed instance writes nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAnchorRichMediaItem extends JceStruct {
    /**
     * These four static instances are templates the decoder uses to know which struct type to
     * build for each tag; all instances share them.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdShareItem cache_shareItem = new AdShareItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();
    public AdOrderItem orderItem;
    public AdShareItem shareItem;
    public AdInSideExtraReportItem extraReportItem;
    public AdRichMediaItem richMediaItem;

    public AdInsideAnchorRichMediaItem() {
        this.orderItem = null;
        this.shareItem = null;
        this.extraReportItem = null;
        this.richMediaItem = null;
    }

    public AdInsideAnchorRichMediaItem(AdOrderItem orderItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, AdRichMediaItem richMediaItem) {
        this.orderItem = null;
        this.shareItem = null;
        this.extraReportItem = null;
        this.richMediaItem = null;
        this.orderItem = orderItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.richMediaItem = richMediaItem;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            // The JceStruct cast picks the nested-struct overload of write; tag numbers here must
            // stay in step with readFrom and with the peer that decodes them.
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.shareItem != null) {
            jceOutputStream.write((JceStruct) this.shareItem, 1);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write((JceStruct) this.extraReportItem, 2);
        }
        if (this.richMediaItem != null) {
            jceOutputStream.write((JceStruct) this.richMediaItem, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.shareItem = (AdShareItem) jceInputStream.read((JceStruct) cache_shareItem, 1, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read((JceStruct) cache_extraReportItem, 2, false);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read((JceStruct) cache_richMediaItem, 3, false);
    }
}
