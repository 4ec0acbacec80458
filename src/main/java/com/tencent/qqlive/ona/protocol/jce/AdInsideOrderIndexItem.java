/*
 * Pairs a viewType code with an orderId and encodes them as JCE tags 0 and 1. The int is always
 * written and is required on reading; the string is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideOrderIndexItem extends JceStruct {
    static int cache_viewType = 0;
    public int viewType = 0;
    public String orderId = "";

    public AdInsideOrderIndexItem() {
    }

    public AdInsideOrderIndexItem(int viewType, String orderId) {
        this.viewType = viewType;
        this.orderId = orderId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.viewType, 0);
        if (this.orderId != null) {
            jceOutputStream.write(this.orderId, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // This read is marked required, so a stream without tag 0 fails to decode.
        this.viewType = jceInputStream.read(this.viewType, 0, true);
        this.orderId = jceInputStream.readString(1, false);
    }
}
