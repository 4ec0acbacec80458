/*
 * Holds four display strings, title, firstSubTitle, secondSubTitle and dspName, and encodes them
 * as JCE tags 0 to 3. writeTo skips any null string, and readFrom reads all four as optional under
 * the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideTitleInfo extends JceStruct {
    public String title = "";
    
    public String firstSubTitle = "";
    
    public String secondSubTitle = "";
    
    public String dspName = "";
    

    public AdInsideTitleInfo() {
    }

    public AdInsideTitleInfo(String title, String firstSubTitle, String secondSubTitle, String dspName) {
        this.title = title;
        this.firstSubTitle = firstSubTitle;
        this.secondSubTitle = secondSubTitle;
        this.dspName = dspName;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The strings start as empty rather than null, so a default object writes all four tags;
        // only fields set to null are left out.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.firstSubTitle != null) {
            jceOutputStream.write(this.firstSubTitle, 1);
        }
        if (this.secondSubTitle != null) {
            jceOutputStream.write(this.secondSubTitle, 2);
        }
        if (this.dspName != null) {
            jceOutputStream.write(this.dspName, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.firstSubTitle = jceInputStream.readString(1, false);
        this.secondSubTitle = jceInputStream.readString(2, false);
        this.dspName = jceInputStream.readString(3, false);
    }
}
