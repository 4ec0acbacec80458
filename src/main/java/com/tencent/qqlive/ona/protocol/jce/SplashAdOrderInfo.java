/*
 * Holds one splash ad order and serializes it to and from the JCE tagged format using tags 0 to
 * 21. writeTo and readFrom walk the fields in the same tag order. Nested structs and a String map
 * are handed to the stream and decoded through static template objects. Reference fields may be
 * left out of the output, but every int field is written each time. The tag number is the only
 * link between a written field and the one that reads it back, so renumbering a tag breaks data
 * already written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdOrderInfo extends JceStruct {
    /**
     * These read-side templates are shared across all instances and created once in the static
     * block. readFrom passes the struct and map templates to the stream to fix the types it
     * decodes.
     */
    static AdActionItem cache_actionInfo;
    static AdBaseInfo cache_adBaseInfo;
    static Map<String, String> cache_adExperiment;
    static SplashAdActionBanner cache_splashActionBanner;
    static int cache_splashAdPriceMode;
    static int cache_splashUIType;
    static SplashUIInfo cache_splashUIInfo;
    static int cache_splashActionType;
    static AdShareItem cache_shareItem;
    static SplashAdUID cache_splashUID;
    /**
     * Reference fields start as null or empty strings, and writeTo skips any that are null.
     */
    public AdActionItem actionInfo = null;
    public String adIconText = "";
    public AdBaseInfo adBaseInfo = null;
    public Map<String, String> adExperiment = null;
    public String adSkipText = "";
    public String dspName = "";
    public int hideSkipButton = 0;
    public int pvFcs = 0;
    public int pvLimit = 0;
    public String soid = "";
    public int splashAdPriceMode = 0;
    public String splashAbstract = "";
    public SplashAdActionBanner splashActionBanner = null;
    public int splashActionType = 0;
    public int splashDisableIfOffline = 0;
    public String splashNavTitle = "";
    public int splashStyle = 0;
    public String splashTitle = "";
    public SplashAdUID splashUID = null;
    public SplashUIInfo splashUIInfo = null;
    public int splashUIType = 0;
    public AdShareItem shareItem = null;

    static {
        cache_splashUID = new SplashAdUID();
        cache_splashAdPriceMode = 0;
        cache_adBaseInfo = new AdBaseInfo();
        cache_splashUIType = 0;
        cache_splashUIInfo = new SplashUIInfo();
        cache_splashActionType = 0;
        cache_actionInfo = new AdActionItem();
        cache_shareItem = new AdShareItem();
        // The single placeholder entry tells the stream that adExperiment holds String keys and
        // String values.
        cache_adExperiment = new HashMap<>();
        cache_adExperiment.put("", "");
        cache_splashActionBanner = new SplashAdActionBanner();
    }

    public SplashAdOrderInfo() {
    }

    /**
     * Parameters are in tag order 0 to 21, not in field declaration order. Nested objects and the
     * map are stored by reference, so the caller's instances are shared with this object.
     */
    public SplashAdOrderInfo(SplashAdUID splashUID, int splashAdPriceMode, AdBaseInfo adBaseInfo, int splashDisableIfOffline, int splashUIType, SplashUIInfo splashUIInfo, int splashActionType, AdActionItem actionInfo, AdShareItem shareItem, int pvLimit, int pvFcs, String splashNavTitle, String splashTitle, String splashAbstract, String adSkipText, String adIconText, String dspName, int hideSkipButton, String soid, Map<String, String> adExperiment, SplashAdActionBanner splashActionBanner, int splashStyle) {
        this.splashUID = splashUID;
        this.splashAdPriceMode = splashAdPriceMode;
        this.adBaseInfo = adBaseInfo;
        this.splashDisableIfOffline = splashDisableIfOffline;
        this.splashUIType = splashUIType;
        this.splashUIInfo = splashUIInfo;
        this.splashActionType = splashActionType;
        this.actionInfo = actionInfo;
        this.shareItem = shareItem;
        this.pvLimit = pvLimit;
        this.pvFcs = pvFcs;
        this.splashNavTitle = splashNavTitle;
        this.splashTitle = splashTitle;
        this.splashAbstract = splashAbstract;
        this.adSkipText = adSkipText;
        this.adIconText = adIconText;
        this.dspName = dspName;
        this.hideSkipButton = hideSkipButton;
        this.soid = soid;
        this.adExperiment = adExperiment;
        this.splashActionBanner = splashActionBanner;
        this.splashStyle = splashStyle;
    }

    /**
     * The ints at tags 1, 3, 4, 6, 9, 10, 17 and 21 are written every time, even when 0, so a
     * reader always finds them. The other tags appear only for non-null fields. For example, an
     * order whose splashTitle is null writes tags 11 and 13 but no tag 12.
     */
    public final void writeTo(JceOutputStream _os) {
        if (this.splashUID != null) {
            _os.write(this.splashUID, 0);
        }
        _os.write(this.splashAdPriceMode, 1);
        if (this.adBaseInfo != null) {
            _os.write(this.adBaseInfo, 2);
        }
        _os.write(this.splashDisableIfOffline, 3);
        _os.write(this.splashUIType, 4);
        if (this.splashUIInfo != null) {
            _os.write(this.splashUIInfo, 5);
        }
        _os.write(this.splashActionType, 6);
        if (this.actionInfo != null) {
            _os.write(this.actionInfo, 7);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 8);
        }
        _os.write(this.pvLimit, 9);
        _os.write(this.pvFcs, 10);
        if (this.splashNavTitle != null) {
            _os.write(this.splashNavTitle, 11);
        }
        if (this.splashTitle != null) {
            _os.write(this.splashTitle, 12);
        }
        if (this.splashAbstract != null) {
            _os.write(this.splashAbstract, 13);
        }
        if (this.adSkipText != null) {
            _os.write(this.adSkipText, 14);
        }
        if (this.adIconText != null) {
            _os.write(this.adIconText, 15);
        }
        if (this.dspName != null) {
            _os.write(this.dspName, 16);
        }
        _os.write(this.hideSkipButton, 17);
        if (this.soid != null) {
            _os.write(this.soid, 18);
        }
        if (this.adExperiment != null) {
            _os.write(this.adExperiment, 19);
        }
        if (this.splashActionBanner != null) {
            _os.write(this.splashActionBanner, 20);
        }
        _os.write(this.splashStyle, 21);
    }

    /**
     * Every tag is read as optional, so data written without some tags still decodes, for instance
     * data without tag 21. Each int field then keeps its current value, which is 0 on a new
     * object.
     */
    public final void readFrom(JceInputStream _is) {
        // Nested structs come back as the type of the template passed in, and the cast relies on
        // that.
        this.splashUID = (SplashAdUID) _is.read(cache_splashUID, 0, false);
        this.splashAdPriceMode = _is.read(this.splashAdPriceMode, 1, false);
        this.adBaseInfo = (AdBaseInfo) _is.read(cache_adBaseInfo, 2, false);
        this.splashDisableIfOffline = _is.read(this.splashDisableIfOffline, 3, false);
        this.splashUIType = _is.read(this.splashUIType, 4, false);
        this.splashUIInfo = (SplashUIInfo) _is.read(cache_splashUIInfo, 5, false);
        this.splashActionType = _is.read(this.splashActionType, 6, false);
        this.actionInfo = (AdActionItem) _is.read(cache_actionInfo, 7, false);
        this.shareItem = (AdShareItem) _is.read(cache_shareItem, 8, false);
        this.pvLimit = _is.read(this.pvLimit, 9, false);
        this.pvFcs = _is.read(this.pvFcs, 10, false);
        this.splashNavTitle = _is.readString(11, false);
        this.splashTitle = _is.readString(12, false);
        this.splashAbstract = _is.readString(13, false);
        this.adSkipText = _is.readString(14, false);
        this.adIconText = _is.readString(15, false);
        this.dspName = _is.readString(16, false);
        this.hideSkipButton = _is.read(this.hideSkipButton, 17, false);
        this.soid = _is.readString(18, false);
        // The raw Map cast is unchecked. The key and value types come from cache_adExperiment.
        this.adExperiment = (Map) _is.read((Object) cache_adExperiment, 19, false);
        this.splashActionBanner = (SplashAdActionBanner) _is.read(cache_splashActionBanner, 20, false);
        this.splashStyle = _is.read(this.splashStyle, 21, false);
    }
}
