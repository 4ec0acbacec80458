/*
 * Static holder for a pluggable IQAdViewFactory; setQAdViewFactory stores it in a volatile field,
 * so the last value set is seen by any thread, and each create method delegates to it or returns
 * null if none is set.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskBaseView;

public class QAdViewFactory {
    private static volatile IQAdViewFactory mIQAdViewFactory;

    public static void setQAdViewFactory(IQAdViewFactory iQAdViewFactory){
        mIQAdViewFactory = iQAdViewFactory;
    }

    public static QAdBaseVideoView createQAdVideoView(Context context){
        if (mIQAdViewFactory != null) {
            return mIQAdViewFactory.createQAdVideoView(context);
        }
        return null;
    }

    public static QAdMaskBaseView createQAdMaskView(Context context){
        if (mIQAdViewFactory != null) {
            return mIQAdViewFactory.createQAdMaskView(context);
        }
        return null;
    }
}
