/*
 * Pairs a url string with a coordinatesStr string and serializes them to and from JCE tags 0 and
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PackageAction extends JceStruct {
    public String coordinatesStr = "";
    public String url = "";

    public PackageAction() {
    }

    public PackageAction(String url, String coordinatesStr) {
        this.url = url;
        this.coordinatesStr = coordinatesStr;
    }

    /**
     * Either string is left out of the output when it is null. readFrom reads both tags as
     * optional.
     */
    public final void writeTo(JceOutputStream _os) {
        if (this.url != null) {
            _os.write(this.url, 0);
        }
        if (this.coordinatesStr != null) {
            _os.write(this.coordinatesStr, 1);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, false);
        this.coordinatesStr = _is.readString(1, false);
    }
}
