/*
 * Describes an image ad as a JCE struct: an order item and image info as nested structs at tags 0
 * and 1, an expiry time at tag 2 and a title string at tag 3. The expiry time is written on every
 * call, while the three reference fields are written only when non-null, and all four tags are
 * optional on reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideImageAdItem extends JceStruct {
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdInsideImageInfo cache_imageInfo = new AdInsideImageInfo();
    public String adTitle;
    public AdInsideImageInfo imageInfo;
    public AdOrderItem orderItem;
    public long expiredTime;

    public AdInsideImageAdItem() {
        this.orderItem = null;
        this.imageInfo = null;
        this.expiredTime = 0;
        this.adTitle = "";
    }

    public AdInsideImageAdItem(AdOrderItem orderItem, AdInsideImageInfo imageInfo, long expiredTime, String adTitle) {
        this.orderItem = null;
        this.imageInfo = null;
        this.expiredTime = 0;
        this.adTitle = "";
        this.orderItem = orderItem;
        this.imageInfo = imageInfo;
        this.expiredTime = expiredTime;
        this.adTitle = adTitle;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.imageInfo != null) {
            jceOutputStream.write((JceStruct) this.imageInfo, 1);
        }
        // Written even when 0, so a default instance still produces tag 2.
        jceOutputStream.write(this.expiredTime, 2);
        if (this.adTitle != null) {
            jceOutputStream.write(this.adTitle, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding follows the same tag order as writeTo; the static templates supply the nested
        // struct types for tags 0 and 1.
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.imageInfo = (AdInsideImageInfo) jceInputStream.read((JceStruct) cache_imageInfo, 1, false);
        this.expiredTime = jceInputStream.read(this.expiredTime, 2, false);
        this.adTitle = jceInputStream.readString(3, false);
    }
}
