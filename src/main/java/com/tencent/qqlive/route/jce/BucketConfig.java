/*
 * Holds a bucket number and an optional extra string and converts them to and from the JCE tagged
 * binary format, with bucketId at tag 0 and extra at tag 1.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BucketConfig extends JceStruct {
    public int bucketId = 0;
    public String extra = "";

    public BucketConfig() {
    }

    public BucketConfig(int bucketId, String extra) {
        this.bucketId = bucketId;
        this.extra = extra;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bucketId, 0);
        String extra = this.extra;
        // A null extra is skipped, so only tag 0 is written, and reading accepts that because tag
        // 1 is optional.
        if (extra != null) {
            jceOutputStream.write(extra, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.bucketId = jceInputStream.read(this.bucketId, 0, true);
        this.extra = jceInputStream.readString(1, false);
    }
}
