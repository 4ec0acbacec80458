/*
 * Indexes preloaded ads by mediaId, mediaType and adid, with a list of date info entries, written
 * under JCE tags 0 to 3. writeTo skips each null field, so any tag may be missing, and readFrom
 * reads all four tags as optional using the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsidePreloadAdIndex extends JceStruct {
    static ArrayList<AdInsideAdDateInfo> cache_dateInfoList = new ArrayList<>();
    public String mediaId = "";
    
    public String mediaType = "";
    
    public String adid = "";
    
    public ArrayList<AdInsideAdDateInfo> dateInfoList = null;
    

    static {
        // The single placeholder entry tells the decoder the element type for the tag-3 list.
        AdInsideAdDateInfo tmpInfo = new AdInsideAdDateInfo();
        cache_dateInfoList.add(tmpInfo);
    }

    public AdInsidePreloadAdIndex() {
    }

    public AdInsidePreloadAdIndex(String mediaId, String mediaType, String adid, ArrayList<AdInsideAdDateInfo> dateInfoList) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.adid = adid;
        this.dateInfoList = dateInfoList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field leaves its tag out entirely; with mediaId null, for example, the output
        // starts at tag 1.
        if (this.mediaId != null) {
            jceOutputStream.write(this.mediaId, 0);
        }
        if (this.mediaType != null) {
            jceOutputStream.write(this.mediaType, 1);
        }
        if (this.adid != null) {
            jceOutputStream.write(this.adid, 2);
        }
        if (this.dateInfoList != null) {
            jceOutputStream.write(this.dateInfoList, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.mediaId = jceInputStream.readString(0, false);
        this.mediaType = jceInputStream.readString(1, false);
        this.adid = jceInputStream.readString(2, false);
        this.dateInfoList = (ArrayList) jceInputStream.read((Object) cache_dateInfoList, 3, false);
    }
}
