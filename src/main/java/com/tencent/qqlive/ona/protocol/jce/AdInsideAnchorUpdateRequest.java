/*
 * Builds the JCE request for updating anchor ads, bundling a list of anchor points, video info,
 * video platform info, a free-flow item and a map of string lists keyed by string. writeTo puts
 * each non-null field under tags 0 to 4 in order, and readFrom decodes them from the same tags,
 * using the static cache_ templates to learn each field's type. All five fields are optional, so a
 * default instance serializes to no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdInsideAnchorUpdateRequest extends JceStruct {
    /**
     * Template list for tag 0; the static block adds one AdAnchorPointItem so the element type is
     * known when decoding.
     */
    static ArrayList<AdAnchorPointItem> cache_anchorPointItemList = new ArrayList<>();
    static AdVideoInfo cache_adVideoInfo;
    static AdVideoPlatformInfo cache_adVideoPlatformInfo;
    static AdFreeFlowItem cache_freeFlowItem;
    static Map<String, ArrayList<String>> cache_filterMap;
    public AdVideoInfo adVideoInfo;
    public AdVideoPlatformInfo adVideoPlatformInfo;
    public ArrayList<AdAnchorPointItem> anchorPointItemList;
    public Map<String, ArrayList<String>> filterMap;
    public AdFreeFlowItem freeFlowItem;

    static {
        cache_anchorPointItemList.add(new AdAnchorPointItem());
        cache_adVideoInfo = new AdVideoInfo();
        cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
        cache_freeFlowItem = new AdFreeFlowItem();
        // The filter map template pairs an empty-string key with a one-element list holding an
        // empty string, which only conveys that keys are strings and values are lists of strings.
        cache_filterMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add("");
        cache_filterMap.put("", arrayList);
    }

    public AdInsideAnchorUpdateRequest() {
        this.anchorPointItemList = null;
        this.adVideoInfo = null;
        this.adVideoPlatformInfo = null;
        this.freeFlowItem = null;
        this.filterMap = null;
    }

    public AdInsideAnchorUpdateRequest(ArrayList<AdAnchorPointItem> anchorPointItemList, AdVideoInfo adVideoInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdFreeFlowItem freeFlowItem, Map<String, ArrayList<String>> filterMap) {
        this.anchorPointItemList = null;
        this.adVideoInfo = null;
        this.adVideoPlatformInfo = null;
        this.freeFlowItem = null;
        this.filterMap = null;
        this.anchorPointItemList = anchorPointItemList;
        this.adVideoInfo = adVideoInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.freeFlowItem = freeFlowItem;
        this.filterMap = filterMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.anchorPointItemList != null) {
            jceOutputStream.write(this.anchorPointItemList, 0);
        }
        if (this.adVideoInfo != null) {
            jceOutputStream.write((JceStruct) this.adVideoInfo, 1);
        }
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write((JceStruct) this.adVideoPlatformInfo, 2);
        }
        if (this.freeFlowItem != null) {
            jceOutputStream.write((JceStruct) this.freeFlowItem, 3);
        }
        if (this.filterMap != null) {
            // The Map cast selects the map overload of write; an empty but non-null map still goes
            // out under tag 4.
            jceOutputStream.write((Map) this.filterMap, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.anchorPointItemList = (ArrayList) jceInputStream.read((Object) cache_anchorPointItemList, 0, false);
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read((JceStruct) cache_adVideoInfo, 1, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read((JceStruct) cache_adVideoPlatformInfo, 2, false);
        this.freeFlowItem = (AdFreeFlowItem) jceInputStream.read((JceStruct) cache_freeFlowItem, 3, false);
        this.filterMap = (Map) jceInputStream.read((Object) cache_filterMap, 4, false);
    }
}
