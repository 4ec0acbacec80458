/*
 * JCE struct holding two strings, icon at tag 0 and tips at tag 1; writeTo leaves out a null field
 * and readFrom reads both tags as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdActionButton extends JceStruct {

    public String icon;
    public String tips;

    public AdActionButton() {
        this.icon = "";
        this.tips = "";
    }

    /**
     * Arguments are stored as given, null included, and a null field is then left out when
     * written.
     */
    public AdActionButton(String icon, String tips) {
        this.icon = "";
        this.tips = "";
        this.icon = icon;
        this.tips = tips;
    }

    public void writeTo(JceOutputStream stream) {
        if (this.icon != null) {
            stream.write(this.icon, 0);
        }

        if (this.tips != null) {
            stream.write(this.tips, 1);
        }

    }

    public void readFrom(JceInputStream stream) {
        this.icon = stream.readString(0, false);
        this.tips = stream.readString(1, false);
    }
}
