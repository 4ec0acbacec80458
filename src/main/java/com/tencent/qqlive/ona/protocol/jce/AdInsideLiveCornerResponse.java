/*
 * Carries the reply to the live-corner ad request: an error code, a message, a list of template
 * items and a cookie string, serialised under JCE tags 0 to 3. writeTo and readFrom must agree on
 * these tags, and errCode is the one field the reader treats as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideLiveCornerResponse extends JceStruct {
    static ArrayList<AdTempletItem> cache_cornerItemListData = new ArrayList<>();
    public int errCode = 0;
    public String errMsg = "";
    public ArrayList<AdTempletItem> cornerItemListData = null;
    public String adCookie = "";

    static {
        // The single dummy element gives the decoder a template for the element type of the tag-2
        // list.
        AdTempletItem tmpInfo = new AdTempletItem();
        cache_cornerItemListData.add(tmpInfo);
    }

    public AdInsideLiveCornerResponse() {
    }

    public AdInsideLiveCornerResponse(int errCode, String errMsg, ArrayList<AdTempletItem> cornerItemListData, String adCookie) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.cornerItemListData = cornerItemListData;
        this.adCookie = adCookie;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.cornerItemListData != null) {
            jceOutputStream.write(this.cornerItemListData, 2);
        }
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // This read is marked required, so a stream lacking tag 0 fails to decode instead of
        // yielding a default error code.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.cornerItemListData = (ArrayList) jceInputStream.read((Object) cache_cornerItemListData, 2, false);
        this.adCookie = jceInputStream.readString(3, false);
    }
}
