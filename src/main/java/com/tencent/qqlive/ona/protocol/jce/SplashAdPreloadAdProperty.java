/*
 * Holds the properties of one preloaded splash entry and serializes them to and from JCE tags 0 to
 * 8. The nested splashUID struct is decoded through the shared cache_splashUID template. The
 * strings are written only when non-null, and the four ints at tags 3, 5, 6 and 8 are always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdPreloadAdProperty extends JceStruct {
    static SplashAdUID cache_splashUID;
    public int cid = 0;
    public String effectiveTime = "";
    public int isIntraAd = 0;
    public int isSuperPreview = 0;
    public int oid = 0;
    public String rot = "";
    public String serverData = "";
    public String serverDataEx = "";
    public SplashAdUID splashUID = null;

    static {
        cache_splashUID = new SplashAdUID();
    }

    public SplashAdPreloadAdProperty() {
    }

    /**
     * Arguments follow tag order, so isIntraAd at tag 3 sits between serverData and serverDataEx.
     * Swapping two neighbouring arguments of the same type, such as oid and cid, still compiles
     * with no error.
     */
    public SplashAdPreloadAdProperty(SplashAdUID splashUID, String effectiveTime, String serverData, int isIntraAd, String serverDataEx, int oid, int cid, String rot, int isSuperPreview) {
        this.splashUID = splashUID;
        this.effectiveTime = effectiveTime;
        this.serverData = serverData;
        this.isIntraAd = isIntraAd;
        this.serverDataEx = serverDataEx;
        this.oid = oid;
        this.cid = cid;
        this.rot = rot;
        this.isSuperPreview = isSuperPreview;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.splashUID != null) {
            _os.write(this.splashUID, 0);
        }
        if (this.effectiveTime != null) {
            _os.write(this.effectiveTime, 1);
        }
        if (this.serverData != null) {
            _os.write(this.serverData, 2);
        }
        _os.write(this.isIntraAd, 3);
        if (this.serverDataEx != null) {
            _os.write(this.serverDataEx, 4);
        }
        _os.write(this.oid, 5);
        _os.write(this.cid, 6);
        if (this.rot != null) {
            _os.write(this.rot, 7);
        }
        _os.write(this.isSuperPreview, 8);
    }

    /**
     * readFrom matches writeTo tag for tag. A missing int tag leaves its field unchanged, so an
     * object reused for a second read can keep the oid or cid from the earlier message.
     */
    public final void readFrom(JceInputStream _is) {
        this.splashUID = (SplashAdUID) _is.read(cache_splashUID, 0, false);
        this.effectiveTime = _is.readString(1, false);
        this.serverData = _is.readString(2, false);
        this.isIntraAd = _is.read(this.isIntraAd, 3, false);
        this.serverDataEx = _is.readString(4, false);
        this.oid = _is.read(this.oid, 5, false);
        this.cid = _is.read(this.cid, 6, false);
        this.rot = _is.readString(7, false);
        this.isSuperPreview = _is.read(this.isSuperPreview, 8, false);
    }
}
