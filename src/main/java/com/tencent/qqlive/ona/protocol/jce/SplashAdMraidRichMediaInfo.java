/*
 * Describes one resource by resUrl, md5, time and fileSize, and sends it both ways through JCE
 * tags 0 to 3. The two strings are written only when they are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdMraidRichMediaInfo extends JceStruct {
    public int fileSize = 0;
    public String md5 = "";
    public String resUrl = "";
    public int time = 0;

    public SplashAdMraidRichMediaInfo() {
    }

    public SplashAdMraidRichMediaInfo(String resUrl, String md5, int time, int fileSize) {
        this.resUrl = resUrl;
        this.md5 = md5;
        this.time = time;
        this.fileSize = fileSize;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.resUrl != null) {
            _os.write(this.resUrl, 0);
        }
        if (this.md5 != null) {
            _os.write(this.md5, 1);
        }
        _os.write(this.time, 2);
        _os.write(this.fileSize, 3);
    }

    /**
     * time and fileSize fall back to their current values when tags 2 and 3 are missing.
     */
    public final void readFrom(JceInputStream _is) {
        this.resUrl = _is.readString(0, false);
        this.md5 = _is.readString(1, false);
        this.time = _is.read(this.time, 2, false);
        this.fileSize = _is.read(this.fileSize, 3, false);
    }
}
