/*
 * JCE struct with one int, playDuration, at tag 0; writeTo always writes it, and readFrom keeps
 * the current value when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorCommonInfo extends JceStruct {

    public int playDuration;

    public AdAnchorCommonInfo() {
        this.playDuration = 0;
    }

    public AdAnchorCommonInfo(int playDuration) {
        this.playDuration = 0;
        this.playDuration = playDuration;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.playDuration, 0);
    }

    public void readFrom(JceInputStream stream) {
        this.playDuration = stream.read(this.playDuration, 0, false);
    }

}
