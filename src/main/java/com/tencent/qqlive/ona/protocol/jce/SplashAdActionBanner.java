/*
 * Carries an enable flag, a text, a text size and two colour strings for a splash ad action
 * banner, and serializes them under JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdActionBanner extends JceStruct {
    public String bannerBgColor = "";
    public String bannerText = "";
    public String bannerTextColor = "";
    public int bannerTextSize = 0;
    public boolean enable = false;

    public SplashAdActionBanner() {
    }

    public SplashAdActionBanner(boolean enable, String bannerText, int bannerTextSize, String bannerTextColor, String bannerBgColor) {
        this.enable = enable;
        this.bannerText = bannerText;
        this.bannerTextSize = bannerTextSize;
        this.bannerTextColor = bannerTextColor;
        this.bannerBgColor = bannerBgColor;
    }

    /**
     * The boolean and the int size are always written. The three strings are written only when
     * they are non-null, so tags 1, 3 or 4 may be missing from the output.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.enable, 0);
        if (this.bannerText != null) {
            _os.write(this.bannerText, 1);
        }
        _os.write(this.bannerTextSize, 2);
        if (this.bannerTextColor != null) {
            _os.write(this.bannerTextColor, 3);
        }
        if (this.bannerBgColor != null) {
            _os.write(this.bannerBgColor, 4);
        }
    }

    /**
     * All tags are read as optional. If their tags are missing, enable and bannerTextSize keep
     * their current values, which are false and 0 on a fresh object.
     */
    public final void readFrom(JceInputStream _is) {
        this.enable = _is.read(this.enable, 0, false);
        this.bannerText = _is.readString(1, false);
        this.bannerTextSize = _is.read(this.bannerTextSize, 2, false);
        this.bannerTextColor = _is.readString(3, false);
        this.bannerBgColor = _is.readString(4, false);
    }
}
