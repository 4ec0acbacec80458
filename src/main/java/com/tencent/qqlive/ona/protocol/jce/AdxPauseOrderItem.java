/*
 * Holds the four ad parts of one pause-screen order and serializes them as a JCE struct under tags
 * 0 to 3. writeTo and readFrom use the same tag-to-field mapping, so the two must change together.
 * Tag 0 is always written and is read as required, while tags 1 to 3 are written only when
 * non-null and are read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdxPauseOrderItem extends JceStruct {
    /**
     * These template instances are passed to JceInputStream.read in readFrom to say which struct
     * type each tag holds. They are built once in the static block below and are never reassigned
     * elsewhere in this class.
     */
    static AdPauseOrderItem cache_pauseOrderItem;
    static AdRichMediaItem cache_richMediaItem;
    static AdShareItem cache_shareItem;
    static AdInSideExtraReportItem cache_extraReportItem;

    public AdPauseOrderItem pauseOrderItem = null;
    public AdRichMediaItem richMediaItem = null;
    public AdShareItem shareItem = null;
    public AdInSideExtraReportItem extraReportItem = null;

    static {
        cache_pauseOrderItem = new AdPauseOrderItem();
        cache_richMediaItem = new AdRichMediaItem();
        cache_shareItem = new AdShareItem();
        cache_extraReportItem = new AdInSideExtraReportItem();
    }

    public AdxPauseOrderItem() {
    }

    public AdxPauseOrderItem(AdPauseOrderItem pauseOrderItem, AdRichMediaItem richMediaItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem) {
        this.pauseOrderItem = pauseOrderItem;
        this.richMediaItem = richMediaItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        // Tag 0 is written unconditionally, mirroring the required read of tag 0 in readFrom.
        jceOutputStream.write(this.pauseOrderItem, 0);
        if (this.richMediaItem != null) {
            jceOutputStream.write(this.richMediaItem, 1);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 2);
        }
        if (this.extraReportItem != null) {
            jceOutputStream.write(this.extraReportItem, 3);
        }
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read(cache_pauseOrderItem, 0, true);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read(cache_richMediaItem, 1, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 2, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 3, false);
    }
}
