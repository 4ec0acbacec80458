/*
 * Wraps just an order item in a JCE struct, writing it at tag 0 when non-null and reading it back
 * from that tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideEmptyItem extends JceStruct {
    /**
     * Template instance that tells the decoder to build an AdOrderItem for tag 0.
     */
    static AdOrderItem cache_orderItem = new AdOrderItem();
    public AdOrderItem orderItem;

    public AdInsideEmptyItem() {
        this.orderItem = null;
    }

    public AdInsideEmptyItem(AdOrderItem orderItem) {
        this.orderItem = null;
        this.orderItem = orderItem;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
    }
}
