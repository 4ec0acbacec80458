/*
 * Pre-ad checker that adds two refusals to the common rules. One applies when the play controller
 * reports no ads after a crash. The other applies when the same program or video is being played
 * again, as judged by QADInsideDataHelper.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdPlayController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdPreLoadChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override
    protected ErrorCode checkAppCrash() {
        // The crash flag comes from the QAdPlayController singleton. When it is set, the refusal
        // carries both 126 and 3112.
        if (QAdPlayController.getInstance().isNoAdForCrash()) {
            return new ErrorCode(126, 3112, "no ad due to app crash.");
        }
        return null;
    }

    @Override
    protected ErrorCode checkPlayRepeat(QAdRequestInfo requestInfo) {
        // The pid test runs only for a non-empty livepId. If that test fails, the vid test is
        // still tried. For example, with an empty livepId, an empty preVid and a vid reported as
        // the same, the check returns 120.
        if (requestInfo != null && requestInfo.adVideoInfo != null && !TextUtils.isEmpty(requestInfo.adVideoInfo.livepId)
                && QADInsideDataHelper.isPlaySamePid(requestInfo.adVideoInfo.livepId)) {
            return new ErrorCode(120, "no ad for continued play.");
        } else if (requestInfo != null && requestInfo.adVideoInfo != null
                && TextUtils.isEmpty(requestInfo.adVideoInfo.preVid)
                && QADInsideDataHelper.isPlaySameVid(requestInfo.adVideoInfo.vid)) {//如果前一个vid没传，用本次的vid与缓存过的vid对比
            return new ErrorCode(120, "no ad for continued play.");
        }

        return null;
    }


}
