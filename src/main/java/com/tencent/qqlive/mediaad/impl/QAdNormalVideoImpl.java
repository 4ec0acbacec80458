/*
 * Abstract base for pre-roll and post-roll ads that sends the controller's video funnel report
 * only when the ad status is 3.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.ViewGroup;

public abstract class QAdNormalVideoImpl extends QAdBaseVideoImpl {

    public QAdNormalVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected void reportFirstPreparedFunnel(){
        if (mQAdVideoStatus == 3) {
            mQAdVideoController.reportVideoFunnel();
        }
    }

}
