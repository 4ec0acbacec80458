/*
 * Holds fixed platform and channel id strings, exposed as StringDef annotation types so lint
 * checks parameters typed with them.
 */
package com.tencent.qqlive.qaddefine;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdConfigDefine {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({VersionDefine.kQAdPlatform, VersionDefine.kQAdPf, VersionDefine.kQAdSdtFrom})
    public @interface VersionDefine {
        String kQAdPlatform = "10303";
        String kQAdPf = "aphone";
        String kQAdSdtFrom = "v5000";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CHID.QQLIVE, CHID.LITE})
    public @interface CHID {
        // Channel ids are numeric strings, not ints, so they compare with equals.
        String QQLIVE = "0";
        String LITE = "173";
    }
}
