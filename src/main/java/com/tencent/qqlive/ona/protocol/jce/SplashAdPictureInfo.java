/*
 * Records a picture by picUrl, md5 and time, and serializes it to and from JCE tags 0 to 2. Null
 * strings are not written, and time keeps its current value if tag 2 is missing on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdPictureInfo extends JceStruct {
    public String md5 = "";
    public String picUrl = "";
    public int time = 0;

    public SplashAdPictureInfo() {
    }

    public SplashAdPictureInfo(String picUrl, String md5, int time) {
        this.picUrl = picUrl;
        this.md5 = md5;
        this.time = time;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.picUrl != null) {
            _os.write(this.picUrl, 0);
        }
        if (this.md5 != null) {
            _os.write(this.md5, 1);
        }
        _os.write(this.time, 2);
    }

    public final void readFrom(JceInputStream _is) {
        this.picUrl = _is.readString(0, false);
        this.md5 = _is.readString(1, false);
        this.time = _is.read(this.time, 2, false);
    }
}
