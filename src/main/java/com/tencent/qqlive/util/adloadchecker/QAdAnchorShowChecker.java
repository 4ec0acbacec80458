/*
 * Decides whether an anchor ad may be shown. It reuses the fixed play-mode exclusions of the
 * anchor load checker and adds a screen orientation rule and a vip rule on top of
 * QAdCommonLoadChecker. Each hook returns an ErrorCode to refuse or null to pass.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorShowChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    /**
     * This list duplicates the one in QAdAnchorLoadChecker because this class extends
     * QAdCommonLoadChecker rather than that class, so edits must be made in both places.
     */
    @Override
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        // Play modes in which anchor ads are not shown
        List<Integer> excludePlayModes = new ArrayList<>();
        excludePlayModes.add(4);
        excludePlayModes.add(6);
        excludePlayModes.add(8);
        excludePlayModes.add(10);
        excludePlayModes.add(11);
        excludePlayModes.add(12);
        excludePlayModes.add(15);
        if (requestInfo != null && requestInfo.adPageInfo != null && excludePlayModes.contains(requestInfo.adPageInfo.adPlayMode)) {
            return getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return null;
    }

    @Override
    protected ErrorCode checkScreenDirection(Context context) {
        // Landscape passes. Portrait returns an ErrorCode built with no arguments, so no code or
        // message is set here.
        if (Utils.isLandscape(context)) {
            return null;
        }
        return new ErrorCode();
    }

    @Override
    protected ErrorCode checkIsVip(QAdRequestInfo adRequestInfo) {
        // Only adVipState 2 is refused, with code 230. Every other state passes.
        if (adRequestInfo.adVipState == 2) {
            return new ErrorCode(230, "User is vip with Ad.");
        }
        return null;
    }
}
