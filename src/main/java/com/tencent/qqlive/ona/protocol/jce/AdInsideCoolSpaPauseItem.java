/*
 * Holds a pause order item, a poster and title info as a JCE struct, encoding each non-null member
 * under tags 0 to 2 and decoding those tags as optional nested structs. It mirrors
 * AdInsideCoolAdxPauseItem except that tag 0 carries an AdPauseOrderItem.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCoolSpaPauseItem extends JceStruct {
    /**
     * Templates for the three nested structs; readFrom passes them to the decoder, which uses
     * their types to build the values it assigns.
     */
    static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();
    static AdcPoster cache_poster = new AdcPoster();
    static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();
    public AdPauseOrderItem pauseOrderItem;
    public AdcPoster poster;
    public AdInsideTitleInfo titleInfo;

    public AdInsideCoolSpaPauseItem() {
        this.pauseOrderItem = null;
        this.poster = null;
        this.titleInfo = null;
    }

    public AdInsideCoolSpaPauseItem(AdPauseOrderItem pauseOrderItem, AdcPoster poster, AdInsideTitleInfo titleInfo) {
        this.pauseOrderItem = null;
        this.poster = null;
        this.titleInfo = null;
        this.pauseOrderItem = pauseOrderItem;
        this.poster = poster;
        this.titleInfo = titleInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null member is simply skipped, so the reader sees that tag as absent rather than as an
        // empty struct.
        if (this.pauseOrderItem != null) {
            jceOutputStream.write((JceStruct) this.pauseOrderItem, 0);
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
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read((JceStruct) cache_pauseOrderItem, 0, false);
        this.poster = (AdcPoster) jceInputStream.read((JceStruct) cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read((JceStruct) cache_titleInfo, 2, false);
    }
}
