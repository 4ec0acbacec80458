/*
 * Packages an ADX pause order item, a poster and title info into one JCE struct, writing each
 * non-null member as a nested struct under tags 0, 1 and 2 and reading them back from those tags
 * with none required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCoolAdxPauseItem extends JceStruct {
    /**
     * Static prototypes shared across instances; readFrom hands each to the decoder so it knows
     * which struct type to create for its tag.
     */
    static AdxPauseOrderItem cache_adxOrderItem = new AdxPauseOrderItem();
    static AdcPoster cache_poster = new AdcPoster();
    static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();
    public AdxPauseOrderItem adxOrderItem;
    public AdcPoster poster;
    public AdInsideTitleInfo titleInfo;

    public AdInsideCoolAdxPauseItem() {
        this.adxOrderItem = null;
        this.poster = null;
        this.titleInfo = null;
    }

    public AdInsideCoolAdxPauseItem(AdxPauseOrderItem adxOrderItem, AdcPoster poster, AdInsideTitleInfo titleInfo) {
        this.adxOrderItem = null;
        this.poster = null;
        this.titleInfo = null;
        this.adxOrderItem = adxOrderItem;
        this.poster = poster;
        this.titleInfo = titleInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adxOrderItem != null) {
            jceOutputStream.write((JceStruct) this.adxOrderItem, 0);
        }
        if (this.poster != null) {
            jceOutputStream.write((JceStruct) this.poster, 1);
        }
        if (this.titleInfo != null) {
            jceOutputStream.write((JceStruct) this.titleInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The cast back to the concrete type relies on the template for this tag being an
        // AdxPauseOrderItem; changing one without the other would break decoding.
        this.adxOrderItem = (AdxPauseOrderItem) jceInputStream.read((JceStruct) cache_adxOrderItem, 0, false);
        this.poster = (AdcPoster) jceInputStream.read((JceStruct) cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read((JceStruct) cache_titleInfo, 2, false);
    }
}
