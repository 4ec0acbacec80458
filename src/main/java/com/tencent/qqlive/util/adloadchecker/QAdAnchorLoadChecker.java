/*
 * Decides whether an anchor ad may be loaded by overriding two hooks of QAdCommonLoadChecker and
 * inheriting its remaining checks. It refuses seven fixed play modes and live video. Each hook
 * returns an ErrorCode describing the refusal, or null when the request passes.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorLoadChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    /**
     * This replaces the common version, so the gray-config switch is not consulted for anchor
     * loads. The exclusion list is rebuilt on every call.
     */
    @Override
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        // Play modes in which anchor ads are not loaded
        List<Integer> excludePlayModes = new ArrayList<>();
        excludePlayModes.add(4);
        excludePlayModes.add(6);
        excludePlayModes.add(8);
        excludePlayModes.add(10);
        excludePlayModes.add(11);
        excludePlayModes.add(12);
        excludePlayModes.add(15);
        // For example, adPlayMode 6 is in the list and yields getErrorCodeByPlayMode(6), while
        // mode 5 returns null.
        if (requestInfo != null && requestInfo.adPageInfo != null && excludePlayModes.contains(requestInfo.adPageInfo.adPlayMode)) {
            return getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return null;
    }

    @Override
    protected ErrorCode checkIsLive(QAdRequestInfo requestInfo) {
        // Only isLive equal to exactly 1 is refused with code 135. Any other value, or a null
        // request or video info, passes.
        if (requestInfo != null && requestInfo.adVideoInfo != null && requestInfo.adVideoInfo.isLive == 1) {
            return new ErrorCode(135, "not support anchor ad for live video");
        }
        return null;
    }
}
