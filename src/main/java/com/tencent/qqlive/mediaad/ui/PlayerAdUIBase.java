/*
 * Abstract base for player ad UIs. It holds the state the subclasses share: context, request, ad
 * type, item, listener and the warner and vip flags. It also declares VideoAdUIListener, the
 * callback set through which the UI reports user actions and changes in view visibility.
 */
package com.tencent.qqlive.mediaad.ui;

import android.content.Context;

import com.tencent.qqlive.mediaad.data.AdItem;
import com.tencent.qqlive.mediaad.data.AdRequest;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public abstract class PlayerAdUIBase implements IPlayerAdUI {

    protected Context mContext;
    protected AdRequest adRequest;
    protected int adType;
    protected AdItem adItem;
    protected VideoAdUIListener listener;
    protected boolean isWarnerVideo;
    protected boolean isVip;

    /**
     * onDetailClick passes click-report extra info and a click type, so the receiver can both
     * report the click and open the detail page.
     */
    public interface VideoAdUIListener {
        /**
         * 返回点击事件
         */
        public void onReturnClick();

        /**
         * 全屏点击事件
         */
        public void onFullScreenClick();

        /**
         * 音量改变事件
         *
         * @param vol
         */
        public void onVolumeChanged(float vol);

        /**
         * 跳过tip点击事件
         */
        public void onSkipTipClick();

        /**
         * warner tip点击事件
         */
        public void onWarnerClick();

        /**
         * 音量点击事件
         */
        public void onVolumeClick();

        /**
         * ui支持直接跳转到落地页的上报点击事件
         *
         * @param extraInfo : 上报需要的透传参数
         */
        public void onDetailClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo, int reportClickType);

        /**
         * view 展示变化的回调
         */
        public void onWindowVisibilityChanged(int visibility);
    }

}
