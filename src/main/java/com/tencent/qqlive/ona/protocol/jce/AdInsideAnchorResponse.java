/*
 * Carries an error code, message, list of anchor items, expiry time and cookie as a JCE struct,
 * with writeTo encoding each field under a fixed numeric tag and readFrom decoding the same tags
 * back into the fields. Tag 0 is the only field read as required; the rest are optional, and null
 * reference fields are left out when writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideAnchorResponse extends JceStruct {
    /**
     * Shared static template list; its one AdAnchorItem, added in the static block, tells the
     * decoder the element type to build when reading tag 2.
     */
    static ArrayList<AdAnchorItem> cache_anchorItemList = new ArrayList<>();
    public String adCookie;
    public ArrayList<AdAnchorItem> anchorItemList;
    public int errCode;
    public String errMsg;
    public long expiredTime;

    static {
        cache_anchorItemList.add(new AdAnchorItem());
    }

    public AdInsideAnchorResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.anchorItemList = null;
        this.expiredTime = 0;
        this.adCookie = "";
    }

    public AdInsideAnchorResponse(int errCode, String errMsg, ArrayList<AdAnchorItem> anchorItemList, long expiredTime, String adCookie) {
        this.errCode = 0;
        this.errMsg = "";
        this.anchorItemList = null;
        this.expiredTime = 0;
        this.adCookie = "";
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.anchorItemList = anchorItemList;
        this.expiredTime = expiredTime;
        this.adCookie = adCookie;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode and expiredTime are primitives, so they are written on every call; only the
        // reference fields are null-checked.
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.anchorItemList != null) {
            jceOutputStream.write(this.anchorItemList, 2);
        }
        jceOutputStream.write(this.expiredTime, 3);
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.anchorItemList = (ArrayList) jceInputStream.read((Object) cache_anchorItemList, 2, false);
        this.expiredTime = jceInputStream.read(this.expiredTime, 3, false);
        this.adCookie = jceInputStream.readString(4, false);
    }
}
