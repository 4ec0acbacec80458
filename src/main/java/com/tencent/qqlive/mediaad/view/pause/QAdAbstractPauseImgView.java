/*
 * Base for pause-ad image views. The constructor sets mContext and then calls the subclass's init,
 * so init runs before any subclass field initializer or constructor body. setData either hides the
 * view for null data or shows it and calls fillDataToView. dispatchTouchEvent records down and up
 * points relative to the poster into mClickExtraInfo, which the poster click listener then hands
 * to the callback.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public abstract class QAdAbstractPauseImgView extends LinearLayout {
    protected RelativeLayout adPoster;

    protected Context mContext;
    protected QAdPauseUIInfo mPauseAdUIInfo;
    protected QAdPausePosterClickListener qAdPausePosterClickListener; //点击回调
    protected QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;

    public QAdAbstractPauseImgView(Context context, float width) {
        super(context);
        // Set before init, so subclasses can rely on mContext inside init.
        mContext = context;
        // UI初始化,不需要数据
        init(context, width);
    }

    public RelativeLayout getAdImageContainer() {
        return adPoster;
    }

    /**
     * Null hides the whole view and skips filling, so fillDataToView is only reached from here
     * with non-null data.
     */
    public void setData(QAdPauseUIInfo data) {
        mPauseAdUIInfo = data;
        if (mPauseAdUIInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        fillDataToView();
    }

    /**
     * Does nothing by default; subclasses may override.
     */
    public void refreshActionButtonText(String tips) {
    }

    /**
     * Only updates the stored flag; redrawing is left to subclasses.
     */
    public void refreshInstallState(boolean isInstall) {
        if (mPauseAdUIInfo != null) {
            mPauseAdUIInfo.isInstall = isInstall;
        }
    }

    public void setQAdPauseImgClickListener(QAdPausePosterClickListener clickListener) {
        qAdPausePosterClickListener = clickListener;
    }

    abstract void init(Context context, float width);

    abstract void fillDataToView();

    /**
     * Must run after adPoster is assigned, because a null poster is skipped silently.
     * mClickExtraInfo stays null until a touch first passes through dispatchTouchEvent.
     */
    protected void setAdPosterClickListener() {
        if (adPoster != null) {
            adPoster.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onPosterClick(mClickExtraInfo);
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen points minus the poster's window position give poster-relative points.
        // Example: poster at (100, 200), touch down at raw (130, 260) gives downX 30 and downY 60.
        if (adPoster != null) {
            int location[] = new int[2];
            adPoster.getLocationInWindow(location);
            int dx = location[0];
            int dy = location[1];

            if (mClickExtraInfo == null) {
                mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
            }
            mClickExtraInfo.width = adPoster.getMeasuredWidth();
            mClickExtraInfo.height = adPoster.getMeasuredHeight();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mClickExtraInfo.downX = (int) event.getRawX() - dx;
                    mClickExtraInfo.downY = (int) event.getRawY() - dy;
                    break;
                case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also records its last point as the up point.
                case MotionEvent.ACTION_UP:
                    mClickExtraInfo.upX = (int) event.getRawX() - dx;
                    mClickExtraInfo.upY = (int) event.getRawY() - dy;
                    break;
            }
        }
        // Recording never consumes the event; normal dispatch always follows.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 点击回调监听
     */
    public interface QAdPausePosterClickListener {
        void onCloseClick();

        void onTipsClick();

        void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);
    }
}
