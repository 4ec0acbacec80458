/*
 * Holds the reply to an anchor update: a status code, an optional message, the updated anchor
 * items and a filter map of string lists. It encodes and decodes these as JCE tags 0 to 3, with
 * the status code written unconditionally and read as required, and the other three written only
 * when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdInsideAnchorUpdateResponse extends JceStruct {
    static ArrayList<AdAnchorItem> cache_anchorItemList = new ArrayList<>();
    static Map<String, ArrayList<String>> cache_filterMap;
    public ArrayList<AdAnchorItem> anchorItemList;
    public int errCode;
    public String errMsg;
    public Map<String, ArrayList<String>> filterMap;

    static {
        cache_anchorItemList.add(new AdAnchorItem());
        // Like the anchor list template above it, this map gets one empty-string entry holding a
        // one-string list solely to show the decoder the key and value types of tag 3.
        cache_filterMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add("");
        cache_filterMap.put("", arrayList);
    }

    public AdInsideAnchorUpdateResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.anchorItemList = null;
        this.filterMap = null;
    }

    public AdInsideAnchorUpdateResponse(int errCode, String errMsg, ArrayList<AdAnchorItem> anchorItemList, Map<String, ArrayList<String>> filterMap) {
        this.errCode = 0;
        this.errMsg = "";
        this.anchorItemList = null;
        this.filterMap = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.anchorItemList = anchorItemList;
        this.filterMap = filterMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.anchorItemList != null) {
            jceOutputStream.write(this.anchorItemList, 2);
        }
        if (this.filterMap != null) {
            jceOutputStream.write((Map) this.filterMap, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag set, so a message lacking the status code fails to
        // decode instead of falling back to the default 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.anchorItemList = (ArrayList) jceInputStream.read((Object) cache_anchorItemList, 2, false);
        this.filterMap = (Map) jceInputStream.read((Object) cache_filterMap, 3, false);
    }
}
