/*
 * Holds the preload ad reply: an error code and message, a list of preload indexes, a list of
 * template items and a cookie, under JCE tags 0 to 4. writeTo omits null fields. readFrom requires
 * only tag 0 and reads the two lists with the static one-element lists as element templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsidePreloadAdResponse extends JceStruct {
    static ArrayList<AdInsidePreloadAdIndex> cache_indexList = new ArrayList<>();
    static ArrayList<AdTempletItem> cache_templetItemList = null;
    public int errCode = 0;
    public String errMsg = "";
    public ArrayList<AdInsidePreloadAdIndex> indexList = null;
    public ArrayList<AdTempletItem> templetItemList = null;
    public String adCookie = "";

    static {
        // Static initialisers run in source order, so cache_templetItemList is first set to null
        // by its declaration and then replaced here. Each list gets one placeholder element that
        // names its entry type.
        AdInsidePreloadAdIndex tmpInfo = new AdInsidePreloadAdIndex();
        cache_indexList.add(tmpInfo);
        cache_templetItemList = new ArrayList<>();
        AdTempletItem tmpInfo2 = new AdTempletItem();
        cache_templetItemList.add(tmpInfo2);
    }

    public AdInsidePreloadAdResponse() {
    }

    public AdInsidePreloadAdResponse(int errCode, String errMsg, ArrayList<AdInsidePreloadAdIndex> indexList, ArrayList<AdTempletItem> templetItemList, String adCookie) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.indexList = indexList;
        this.templetItemList = templetItemList;
        this.adCookie = adCookie;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.indexList != null) {
            jceOutputStream.write(this.indexList, 2);
        }
        if (this.templetItemList != null) {
            jceOutputStream.write(this.templetItemList, 3);
        }
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // This read is required, so a reply without tag 0 fails to decode instead of reporting
        // error code 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.indexList = (ArrayList) jceInputStream.read((Object) cache_indexList, 2, false);
        this.templetItemList = (ArrayList) jceInputStream.read((Object) cache_templetItemList, 3, false);
        this.adCookie = jceInputStream.readString(4, false);
    }
}
