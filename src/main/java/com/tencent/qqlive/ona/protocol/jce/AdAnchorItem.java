/*
 * JCE struct for an ad anchor: adType at tag 0, an AdAnchorPointItem at tag 1 and a list of
 * AdTempletItem at tag 2. adType is always written while null object fields are skipped, and
 * readFrom uses the static templates to know which types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdAnchorItem extends JceStruct {

    static int cache_adType;
    static AdAnchorPointItem cache_pointItem;
    static ArrayList<AdTempletItem> cache_templetItemList;
    public int adType;
    public AdAnchorPointItem pointItem;
    public ArrayList<AdTempletItem> templetItemList;

    static {
        // Templates are made once per class; the list holds one empty AdTempletItem so the reader
        // knows the element type, and that element is not returned as data.
        cache_pointItem = new AdAnchorPointItem();
        cache_templetItemList = new ArrayList<AdTempletItem>();
        cache_templetItemList.add(new AdTempletItem());
    }

    public AdAnchorItem() {
        this.adType = 0;
        this.pointItem = null;
        this.templetItemList = null;
    }

    public AdAnchorItem(int adType, AdAnchorPointItem pointItem, ArrayList<AdTempletItem> templetItemList) {
        this.adType = 0;
        this.pointItem = null;
        this.templetItemList = null;
        this.adType = adType;
        this.pointItem = pointItem;
        this.templetItemList = templetItemList;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.adType, 0);
        if (this.pointItem != null) {
            stream.write(this.pointItem, 1);
        }

        if (this.templetItemList != null) {
            stream.write(this.templetItemList, 2);
        }

    }

    public void readFrom(JceInputStream stream) {
        // The current adType, 0 after the no-argument constructor, is the fallback when tag 0 is
        // missing.
        this.adType = stream.read(this.adType, 0, false);
        this.pointItem = (AdAnchorPointItem) stream.read(cache_pointItem, 1, false);
        this.templetItemList = (ArrayList) stream.read((Object) cache_templetItemList, 2, false);
    }

}
