/*
 * Pairs an integer type with a raw byte payload and serializes them as JCE tags 0 and 1. Only the
 * type must be present when reading.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessHead extends JceStruct {
    /**
     * One-byte array handed to the reader as a template so that tag 1 is decoded as a byte array.
     */
    static byte[] cache_head;
    public byte[] head = null;
    public int type = 0;

    static {
        byte[] headCache = new byte[1];
        cache_head = headCache;
        headCache[0] = 0;
    }

    public BusinessHead() {
    }

    public BusinessHead(int type, byte[] head) {
        this.type = type;
        this.head = head;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null head is left out, so the output then carries only tag 0.
        jceOutputStream.write(this.type, 0);
        byte[] head = this.head;
        if (head != null) {
            jceOutputStream.write(head, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.head = (byte[]) jceInputStream.read(cache_head, 1, false);
    }
}
