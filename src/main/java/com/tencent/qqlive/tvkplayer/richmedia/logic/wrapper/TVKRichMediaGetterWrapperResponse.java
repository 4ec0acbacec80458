/*
 * Holds the converted rich-media response info that TVKRichMediaGetterWrapper hands to its
 * listener. toString prefixes the info's own string and prints null when the info is unset.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper;

import com.tencent.qqlive.tvkplayer.api.richmedia.responseinfo.TVKRichMediaResponseInfo;

public class TVKRichMediaGetterWrapperResponse {
    private TVKRichMediaResponseInfo mRichMediaResponseInfo;

    public TVKRichMediaResponseInfo getRichMediaResponseInfo() {
        return mRichMediaResponseInfo;
    }

    public void setRichMediaResponseInfo(TVKRichMediaResponseInfo mRichMediaResponseInfo) {
        this.mRichMediaResponseInfo = mRichMediaResponseInfo;
    }

    @Override
    public String toString() {
        return "richMediaResponseInfo + " + getRichMediaResponseInfo();
    }


}
