/*
 * Holds one feed image-poster ad record and converts it to and from the JCE tagged binary format.
 * writeTo writes each field under a fixed numeric tag from 0 to 15. readFrom reads the same tags
 * back in the same order, so the two methods must change together whenever a field is added or
 * renumbered. The static cache_ objects are built once when the class loads. readFrom hands them
 * to the input stream so it knows which struct types and which list element and map entry types to
 * decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAAdFeedImagePoster extends JceStruct {
    /**
     * These read-side type templates are shared by every instance. Only readFrom passes them to
     * the stream, and writeTo never touches them.
     */
    static AdCorner cache_corner;
    static ArrayList<AdMarkLableInfo> cache_markLabelList;
    static AdShareItem cache_shareItem;
    static Map<String, String> cache_extraParam;
    static Map<String, AdReport> cache_report;
    /**
     * Reference fields start as empty strings or null. writeTo skips any that are null, so a null
     * field produces no tag in the output.
     */
    public String adReportKey = "";
    public String adReportParams = "";
    public String adId = "";
    public AdCorner corner = null;
    public int downloadType = 0;
    public String downloadUrl = "";
    public Map<String, String> extraParam = null;
    public String imageUrl = "";
    public ArrayList<AdMarkLableInfo> markLabelList = null;
    public int picType = 0;
    public Map<String, AdReport> report = null;
    public AdShareItem shareItem = null;
    public String subtitle = "";
    public String title = "";
    public int type = 0;
    public int uiStyle = 0;

    static {
        // Each container template holds one placeholder entry so the stream can see the types to
        // decode: AdMarkLableInfo elements for the list, String to AdReport for report, and String
        // to String for extraParam.
        cache_corner = new AdCorner();
        cache_markLabelList = new ArrayList<>();
        cache_markLabelList.add(new AdMarkLableInfo());
        cache_report = new HashMap<>();
        cache_report.put("", new AdReport());
        cache_shareItem = new AdShareItem();
        cache_extraParam = new HashMap<>();
        cache_extraParam.put("", "");
    }

    public ONAAdFeedImagePoster() {
    }

    /**
     * Arguments follow tag order 0 to 15 rather than field declaration order. The list and maps
     * are stored as the given references, not copied, so later changes made by the caller show
     * through in this object.
     */
    public ONAAdFeedImagePoster(String adId, String title, String subtitle, AdCorner corner, ArrayList<AdMarkLableInfo> markLabelList, String imageUrl, Map<String, AdReport> report, int type, int picType, String downloadUrl, AdShareItem shareItem, int uiStyle, Map<String, String> extraParam, String adReportKey, String adReportParams, int downloadType) {
        this.adId = adId;
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.report = report;
        this.type = type;
        this.picType = picType;
        this.downloadUrl = downloadUrl;
        this.shareItem = shareItem;
        this.uiStyle = uiStyle;
        this.extraParam = extraParam;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.downloadType = downloadType;
    }

    /**
     * Null reference fields are omitted. The four int fields, at tags 7, 8, 11 and 15, are always
     * written, even when they are 0.
     */
    public final void writeTo(JceOutputStream _os) {
        if (this.adId != null) {
            _os.write(this.adId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 2);
        }
        if (this.corner != null) {
            _os.write(this.corner, 3);
        }
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 4);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 5);
        }
        if (this.report != null) {
            _os.write(this.report, 6);
        }
        _os.write(this.type, 7);
        _os.write(this.picType, 8);
        if (this.downloadUrl != null) {
            _os.write(this.downloadUrl, 9);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 10);
        }
        _os.write(this.uiStyle, 11);
        if (this.extraParam != null) {
            _os.write(this.extraParam, 12);
        }
        if (this.adReportKey != null) {
            _os.write(this.adReportKey, 13);
        }
        if (this.adReportParams != null) {
            _os.write(this.adReportParams, 14);
        }
        _os.write(this.downloadType, 15);
    }

    /**
     * Every tag is read as optional. For the int fields the current value is passed as the
     * default, so a message without tag 7, for example, leaves type at whatever it held before,
     * which is 0 on a fresh object.
     */
    public final void readFrom(JceInputStream _is) {
        this.adId = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.subtitle = _is.readString(2, false);
        this.corner = (AdCorner) _is.read(cache_corner, 3, false);
        // The raw cast is unchecked and relies on the template passed in matching the declared
        // type of the field.
        this.markLabelList = (ArrayList) _is.read((Object) cache_markLabelList, 4, false);
        this.imageUrl = _is.readString(5, false);
        this.report = (Map) _is.read((Object) cache_report, 6, false);
        this.type = _is.read(this.type, 7, false);
        this.picType = _is.read(this.picType, 8, false);
        this.downloadUrl = _is.readString(9, false);
        this.shareItem = (AdShareItem) _is.read(cache_shareItem, 10, false);
        this.uiStyle = _is.read(this.uiStyle, 11, false);
        this.extraParam = (Map) _is.read((Object) cache_extraParam, 12, false);
        this.adReportKey = _is.readString(13, false);
        this.adReportParams = _is.readString(14, false);
        this.downloadType = _is.read(this.downloadType, 15, false);
    }
}
