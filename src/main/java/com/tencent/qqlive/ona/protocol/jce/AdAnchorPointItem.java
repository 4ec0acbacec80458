/*
 * JCE struct describing one anchor point, with fields on tags 0 to 5: anchorId, anchorTime,
 * needReplace, dataKey, rangeBegin and rangeEnd. The field declaration order differs from the tag
 * order, which follows the constructor and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorPointItem extends JceStruct {

    public String anchorId;
    public int anchorTime;
    public String dataKey;
    public int rangeBegin;
    public int rangeEnd;
    public boolean needReplace;

    public AdAnchorPointItem() {
        this.anchorId = "";
        this.anchorTime = 0;
        this.needReplace = false;
        this.dataKey = "";
        this.rangeBegin = 0;
        this.rangeEnd = 0;
    }

    public AdAnchorPointItem(String anchorId, int anchorTime, boolean needReplace, String dataKey, int rangeBegin, int rangeEnd) {
        this.anchorId = "";
        this.anchorTime = 0;
        this.needReplace = false;
        this.dataKey = "";
        this.rangeBegin = 0;
        this.rangeEnd = 0;
        this.anchorId = anchorId;
        this.anchorTime = anchorTime;
        this.needReplace = needReplace;
        this.dataKey = dataKey;
        this.rangeBegin = rangeBegin;
        this.rangeEnd = rangeEnd;
    }

    /**
     * The two strings are written only when non-null, while the int and boolean fields are always
     * written, so a default instance still emits tags 1, 2, 4 and 5.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.anchorId != null) {
            stream.write(this.anchorId, 0);
        }

        stream.write(this.anchorTime, 1);
        stream.write(this.needReplace, 2);
        if (this.dataKey != null) {
            stream.write(this.dataKey, 3);
        }

        stream.write(this.rangeBegin, 4);
        stream.write(this.rangeEnd, 5);
    }

    /**
     * Reads tags in the same 0 to 5 order as writeTo; each primitive passes its current value as
     * the fallback for a missing tag.
     */
    public void readFrom(JceInputStream stream) {
        this.anchorId = stream.readString(0, false);
        this.anchorTime = stream.read(this.anchorTime, 1, false);
        this.needReplace = stream.read(this.needReplace, 2, false);
        this.dataKey = stream.readString(3, false);
        this.rangeBegin = stream.read(this.rangeBegin, 4, false);
        this.rangeEnd = stream.read(this.rangeEnd, 5, false);
    }
}
