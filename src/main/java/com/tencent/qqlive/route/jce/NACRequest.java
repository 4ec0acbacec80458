/*
 * Wraps a single page context string as JCE tag 0. A null context writes nothing, giving an empty
 * struct, and reading accepts a stream without the tag because it is optional.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NACRequest extends JceStruct {
    public String pageContext = "";

    public NACRequest() {
    }

    public NACRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }
}
