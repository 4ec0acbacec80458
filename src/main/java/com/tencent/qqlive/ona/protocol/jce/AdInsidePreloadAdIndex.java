package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * All four fields are optional. Each is skipped on write when null, and any of them may be null
 * after readFrom despite the "" defaults.
 */
public final class AdInsidePreloadAdIndex extends JceStruct {
    static ArrayList<AdInsideAdDateInfo> cache_dateInfoList = new ArrayList<>();
    public String mediaId = "";
    
    public String mediaType = "";
    
    public String adid = "";
    
    public ArrayList<AdInsideAdDateInfo> dateInfoList = null;
    

    static {
        // The one sample element lets the reader build AdInsideAdDateInfo entries for tag 3. It is
        // never sent.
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
        if (this.mediaId != null) {
            jceOutputStream.a(this.mediaId, 0);
        }
        if (this.mediaType != null) {
            jceOutputStream.a(this.mediaType, 1);
        }
        if (this.adid != null) {
            jceOutputStream.a(this.adid, 2);
        }
        if (this.dateInfoList != null) {
            jceOutputStream.a(this.dateInfoList, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.mediaId = jceInputStream.a(0, false);
        this.mediaType = jceInputStream.a(1, false);
        this.adid = jceInputStream.a(2, false);
        this.dateInfoList = (ArrayList) jceInputStream.a((Object) cache_dateInfoList, 3, false);
    }
}
