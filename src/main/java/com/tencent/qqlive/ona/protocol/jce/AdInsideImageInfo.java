/*
 * Pairs an image URL with an md5 string as a JCE struct, writing each at tags 0 and 1 only when
 * non-null and reading both as optional strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideImageInfo extends JceStruct {
    public String md5;
    public String url;

    public AdInsideImageInfo() {
        this.url = "";
        this.md5 = "";
    }

    public AdInsideImageInfo(String url, String md5) {
        this.url = "";
        this.md5 = "";
        this.url = url;
        this.md5 = md5;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields start as empty strings, so they are written unless a caller explicitly
        // passed or assigned null.
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);
        this.md5 = jceInputStream.readString(1, false);
    }
}
