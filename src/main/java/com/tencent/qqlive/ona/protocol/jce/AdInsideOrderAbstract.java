/*
 * Summarises the ads in a response as an adType code plus a list of order index entries, encoded
 * under JCE tags 0 and 1. adType is always written and is required when reading; the list is
 * written only when non-null and is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideOrderAbstract extends JceStruct {
    static int cache_adType = 0;
    static ArrayList<AdInsideOrderIndexItem> cache_orderIndexItemList = new ArrayList<>();
    public int adType = 0;
    public ArrayList<AdInsideOrderIndexItem> orderIndexItemList = null;

    static {
        // One placeholder element gives the decoder the element type for the tag-1 list.
        AdInsideOrderIndexItem tmpInfo = new AdInsideOrderIndexItem();
        cache_orderIndexItemList.add(tmpInfo);
    }

    public AdInsideOrderAbstract() {
    }

    public AdInsideOrderAbstract(int adType, ArrayList<AdInsideOrderIndexItem> orderIndexItemList) {
        this.adType = adType;
        this.orderIndexItemList = orderIndexItemList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adType, 0);
        if (this.orderIndexItemList != null) {
            jceOutputStream.write(this.orderIndexItemList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adType = jceInputStream.read(this.adType, 0, true);
        this.orderIndexItemList = (ArrayList) jceInputStream.read((Object) cache_orderIndexItemList, 1, false);
    }
}
