/*
 * Resolves an ad video id into a list of downloadable video entries. The constructor only records
 * the vid and definition and picks the endpoint: the mind-info config's mediaServer when it is
 * non-empty, otherwise a built-in default. parseVideoInfo sends one request with the query
 * parameters and takes the XML Document it returns. It then walks each vi node into a Video that
 * is appended to the shared videos list. getVideos and getDocument only read what that call left
 * behind, and nothing clears the list, so a second parseVideoInfo call appends onto the first
 * results.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adInfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.qqlive.qadcore.network.AdCoreInternetService;
import com.tencent.qqlive.qadcore.utility.XmlParser;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class QAdVidUrlInfo {
    private static final String TAG = "[RICHMEDIA]QADVidInfo";

    private static final String DTYPE = "1";
    private static final String PLATFORM = AdCoreParam.PLATFORM_VALUE;


    /**
     * One resolved entry; fileSize is filled in after construction from the parsed size text.
     */
    public static class Video {
        public String vid;
        public String url;
        public int fileSize;

        public Video(String vid, String url) {
            this.vid = vid;
            this.url = url;
        }
    }

    private ArrayList<Video> videos = new ArrayList<Video>(4);
    private String definition = "";
    private String adVid;
    private String vidInfoURL;
    private Document doc;

    public QAdVidUrlInfo(String v, String video_quality) {
        adVid = v;
        definition = video_quality;
        vidInfoURL = getVInfoUrl();
    }

    /**
     * Must run before getVideos or getDocument return anything useful; the request result is
     * consumed as soon as the call returns, so the caller waits on the network.
     */
    public void parseVideoInfo() {
        parseData();
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    private String getVInfoUrl() {
        QAdMindInfoConfig mindInfoConfig = QAdCommonConfigManager.shareInstance().getMindInfoConfig();
        if (mindInfoConfig != null) {
            if (mindInfoConfig.mediaServer != null && mindInfoConfig.mediaServer.length() != 0) {
                return mindInfoConfig.mediaServer;
            }
        }
        return "http://vv.video.example/getvmind?";
    }

    private void parseData() {
        Document root = requestInfo(adVid);
        // Stored even when null, so getDocument reflects the last attempt rather than an older
        // success.
        this.doc = root;

        if (root != null) {
            parseUrlItem(root);
        } else {
            QAdLog.d(TAG, "VidInfo doc is null");
        }
    }

    private void parseUrlItem(Document root) {
        final ArrayList<Node> viNodeList = XmlParser.getNodeList(root, "/root/vl/vi[*]");
        for (Node o : viNodeList) {
            String vid = XmlParser.getNodeTextValue(o, "vi/vid");
            String filesize = XmlParser.getNodeTextValue(o, "vi/cl/ci/cs");
            String md5 = XmlParser.getNodeTextValue(o, "vi/cl/ci/cmd5");
            // Clip-level size and md5 take priority; the file-level fs and fmd5 fields are read
            // only when both clip values are absent, so a single clip value present blocks the
            // fallback.
            if (filesize == null && md5 == null) {
                filesize = XmlParser.getNodeTextValue(o, "vi/fs");
                md5 = XmlParser.getNodeTextValue(o, "vi/fmd5");
            }
            // The md5 is checked for presence only and is never stored; the numeric check is what
            // lets parseInt below run on the size text.
            boolean hasCompleteAttr = QADUtil.isNumeric(filesize) && !TextUtils.isEmpty(md5)
                    && !TextUtils.isEmpty(vid);
            if (!hasCompleteAttr) {
                continue;
            }
            ArrayList<Node> uiNodeList = XmlParser.getNodeList(o, "vi/ul/ui[*]");
            if (QADUtil.isEmpty(uiNodeList)) {
                continue;
            }
            // Only the first ui entry is used, even when several URLs are listed.
            String dn = XmlParser.getNodeTextValue(uiNodeList.get(0), "ui/url");
            if (dn == null) {
                continue;
            }
            // For example "a.mp4?x=1" becomes "a.mp4?x=1&sdtfrom=v5000".
            String url = addParam(dn, "sdtfrom", "v5000");
            Video v = new Video(vid, url);
            v.fileSize = Integer.parseInt(filesize);
            QAdLog.d(TAG, "vid-to-url success, video item=" + v);

            // Entries with zero size or a non-http URL are logged above as successes but are still
            // dropped here.
            if (v.fileSize > 0 && AppUtils.isHttpUrl(url)) {
                videos.add(v);
            }
        }
    }

    /**
     * Appends "?" only when the URL has none, then always appends "&key=value"; a null URL is
     * returned unchanged.
     */
    private String addParam(String url, String key, String value) {
        if (url != null) {
            if (!url.contains("?")) {
                url += "?";
            }
            url += "&" + key + "=" + value;
        }
        return url;
    }

    private Document requestInfo(String vid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("vids", vid);
        params.put("otype", "xml");
        params.put("appVer", "1.0");
        params.put("encryptVer", "1.0");
        params.put("platform", PLATFORM);
        params.put("defn", definition);
        // The speed value is derived from the same definition string that is sent as defn.
        params.put("speed", getSpeed(definition));
        params.put("dtype", DTYPE);
        params.put("device", String.valueOf(QADVcSystemInfo.getPlayerLevel()));
        params.put("clip", "1");
        params.put("appaid", "1");

        AdCoreHttpRequest req = new AdCoreHttpRequest(vidInfoURL);
        req.setUa(" qqlive/tad1.0 ");
        req.setDataMap(params);

        QAdLog.d(TAG, "vid to url, requestInfo, vid=" + vid);

        Object ret = AdCoreInternetService.httpGetXml(req);
        // Any non-Document result, including a failed request, is treated as null by parseData.
        return ret instanceof Document ? (Document) ret : null;
    }

    /**
     * Maps "shd" to 400 and "sd" to 100; every other definition falls back to 200.
     */
    private String getSpeed(String definition) {
        String speed;
        switch (definition) {
            case "shd":
                speed = "400";
                break;
            case "sd":
                speed = "100";
                break;
            default:
                speed = "200";
                break;
        }
        return speed;
    }

    public Document getDocument() {
        return doc;
    }
}
