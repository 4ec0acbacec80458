/*
 * Mid-ad checker that adds a network-state refusal to the common rules. The value from
 * changOfflineType decides between codes 131 and 133, and any other value passes.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;

public class QAdMidLoadChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override
    protected ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
        if (requestInfo != null && requestInfo.adPageInfo != null) {
            // Whether adPlayMode equals 3 is passed in. For example, a result of 2 returns code
            // 131, and a result of 1 returns null.
            int offlineType = QAdCommonUtil.changOfflineType(requestInfo.adPageInfo.adPlayMode == 3);
            if (offlineType == 2) {
                return new ErrorCode(131, "network status is cellular, no ad due to closed");
            } else if (offlineType == 3) {
                return new ErrorCode(133, "network status is unavailable, no ad due to closed");
            }
        }
        return null;
    }
}
