/*
 * Base rule set that most concrete checkers extend. It refuses ads by gray-config play mode, by
 * page style and by audio-only definition. Each hook returns an ErrorCode on refusal or null to
 * pass.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.data.ErrorCode;

public class QAdCommonLoadChecker extends QAdBaseLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        // The ad is refused when AdGrayConfigManager reports the pair of this play mode and
        // mAdType as disabled. A null request or page info skips the check.
        if (requestInfo != null && requestInfo.adPageInfo != null && !AdGrayConfigManager.shareInstance().enableAdInPlayMode(requestInfo.adPageInfo.adPlayMode, requestInfo.mAdType)) {
            return getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return null;
    }

    @Override
    protected ErrorCode checkPlayStyle(QAdRequestInfo requestInfo) {
        if (requestInfo != null && requestInfo.adPageInfo != null) {
            int style = requestInfo.adPageInfo.style;
            // Style 2 alone is refused, and it is the only rule here that sets the second code,
            // 3107.
            if (style == 2) {
                return new ErrorCode(119, 3107, "no ad due to hot video.");
            }
        }
        return null;
    }


    @Override
    protected ErrorCode checkAudio(QAdRequestInfo requestInfo) {
        // The constant is on the left, so a null defn compares false and passes. The match ignores
        // case, so "AUDIO" is refused too.
        if (requestInfo != null && requestInfo.adVideoInfo != null && "audio".equalsIgnoreCase(requestInfo.adVideoInfo.defn)) {
            return new ErrorCode(119, "no ad due to hot video.");
        }
        return null;
    }
}
