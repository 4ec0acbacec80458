/*
 * Runs the detail pendant of an ad: a title text beside an icon, or a separate VIP-recommend
 * image. updateData takes the style from the poster's actionButtonType, picks titles by whether
 * the app is installed, picks an icon and calls show. show fades the view in and resets the text
 * to the full title. In the fullscreen style it also schedules a runnable that, five seconds
 * later, shrinks the text to the short title's measured width. updateDetailText swaps titles and
 * icon as the download state changes. Each show publishes the icon and short title to
 * DownloadTextPublisher listeners and keeps the view gone while the download guide is showing.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadGuideController;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadTextPublisher;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class QAdBaseVideoAdDetailView extends LinearLayout implements com.tencent.qqlive.mediaad.view.preroll.IQAdVideoAdDetailView {
    protected Context mContext;

    private static final String TAG = QAdVideoAdDetailView.class.getSimpleName();
    /**
     * Delay in milliseconds between a fullscreen-style show and the collapse to the short title.
     */
    private static long TIPS_DURATION = 5000;

    /**
     * These views are never assigned here, so a subclass must set them; every use below
     * null-checks them.
     */
    protected TextView mDetailText;
    protected ImageView mDetailImg;
    protected ViewGroup mCommonDetailLayout;
    protected ImageView mVipRecommendImg;

    private String mFullTitle;//完整title
    private String mShortTitle;//短title
    private int mIconResId; // 当前Icon ResId

    /**
     * Both widths are captured in show; slideOut animates the text width from the first to the
     * second.
     */
    private int mTextWidth;//正常文字宽度
    private int mShortTextWidth;

    private AdInsideVideoPoster mVideoPoster;
    private AdOrderItem mAdOrderItem;

    private DownloadGuideController mADGuideController;
    private boolean isTipsShown = true;
    private boolean isFullscreenClick;

    public static final int TYPE_NONE = 0;//挂件不显示

    public static final int TYPE_NORMAL = 1;//文字 + Icon样式
    public static final int TYPE_FULLSCRREN = 2;//播放中视频文字碰撞样式
    public static final int TYPE_VIP_RECOMMEND = 3;//VIP推荐样式

    /**
     * Set only from videoPoster.actionButtonType in updateData; any value other than the VIP and
     * fullscreen constants takes the detail-style branch in show.
     */
    private int mStyleType = TYPE_NONE;

    /**
     * 只定义了app下载和不下载时的样式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownLoadState {
        /**
         * updateDetailText acts on downloading, installApp and downloadOrOpenApp; initState falls
         * to its default branch and only re-shows.
         */
        int initState = 0;
        int downloading = 1;
        int installApp = 2;
        int downloadOrOpenApp = 3;
    }

    /**
     * Called from show in the VIP-recommend style, just before mVipRecommendImg is made visible.
     */
    protected abstract void setVipRecommendDrawable();

    public QAdBaseVideoAdDetailView(Context context) {
        super(context);
        init(context);
    }

    public QAdBaseVideoAdDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so an override runs before the subclass's own field
     * initialisers.
     */
    protected void init(Context context) {
        setGravity(Gravity.CENTER);
        mContext = context;
    }

    /**
     * Hides the view when either argument is null, the style is TYPE_NONE or all four titles are
     * empty.
     */
    public void updateData(AdInsideVideoPoster videoPoster, AdOrderItem adOrderItem) {
        if (videoPoster == null || adOrderItem == null || videoPoster.actionButtonType == TYPE_NONE
                || !dataValid(videoPoster)) {
            setVisibility(GONE);
            return;
        }
        // Identity check: passing the same two objects again returns without re-showing, while
        // equal but new objects render again.
        if (videoPoster == mVideoPoster && adOrderItem == mAdOrderItem) {
            //数据未发生变化
            return;
        }
        mVideoPoster = videoPoster;
        mAdOrderItem = adOrderItem;
        mStyleType = videoPoster.actionButtonType;
        updateTitleData(videoPoster, adOrderItem);
        // Installed mini program gets the minigame icon, an uninstalled download ad gets the
        // download icon, and anything else gets the detail icon.
        if (QADInsideDataHelper.isMiniProgram(adOrderItem) && QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
            updateIcon(getMinigameIcon());
        } else if (QADInsideDataHelper.isDownloadAd(adOrderItem) && !QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
            updateIcon(getDownloadIcon());
        } else {
            updateIcon(getDetailIcon());
        }
        QAdLog.d(TAG, "[DetailView] SHOWN");
        show();
    }

    /**
     * If mDetailImg is null nothing is recorded, so mIconResId, and the id that show publishes,
     * keep their previous value.
     */
    private void updateIcon(int resId) {
        if (mDetailImg == null) {
            return;
        }
        mIconResId = resId;
        mDetailImg.setImageResource(mIconResId);
    }

    /**
     * In the installApp case, style 2 sets both titles, while style 1 sets only the full title and
     * leaves the short title as it was. downloadOrOpenApp recomputes titles and icon from the
     * stored order. Every state, unknown ones included, ends in show, which restarts the fade and
     * the fullscreen timer.
     */
    public void updateDetailText(int downloadState) {
        switch (downloadState) {
            case DownLoadState.downloading:
                mFullTitle = "下载中...";
                mShortTitle = mFullTitle;
                updateIcon(R.drawable.ad_img_preroll_detail_icon_download);
                break;

            case DownLoadState.installApp:
                if (mVideoPoster != null && mVideoPoster.actionButtonType == 2) {
                    mFullTitle = "轻触视频，安装应用";
                    mShortTitle = "安装应用";
                } else if (mVideoPoster != null && mVideoPoster.actionButtonType == 1) {
                    mFullTitle = "安装应用";
                }
                updateIcon(R.drawable.ad_img_preroll_detail_icon_download);
                break;

            case DownLoadState.downloadOrOpenApp:
                updateTitleData(mVideoPoster, mAdOrderItem);
                updateIcon();
                break;

            default:
                break;
        }
        show();
    }

    public String getShortTitle() {
        return mShortTitle;
    }

    /**
     * If the app is installed, the installed titles are preferred and each falls back to its
     * uninstalled counterpart; otherwise the preference is reversed. Example: installed, fullTitle
     * empty and fullUnInstallTitle set, so mFullTitle takes the uninstalled text. A null poster or
     * titleInfo leaves both titles empty.
     */
    private void updateTitleData(AdInsideVideoPoster videoPoster, AdOrderItem adOrderItem) {
        if (videoPoster == null || videoPoster.titleInfo == null) {
            mFullTitle = "";
            mShortTitle = "";
        } else {
            if (QADInsideDataHelper.isAppInstalled(getContext(), adOrderItem)) {
                mFullTitle = videoPoster.titleInfo.fullTitle;
                mShortTitle = videoPoster.titleInfo.shortTitle;

                if (TextUtils.isEmpty(mFullTitle)) {
                    mFullTitle = videoPoster.titleInfo.fullUnInstallTitle;
                }
                if (TextUtils.isEmpty(mShortTitle)) {
                    mShortTitle = videoPoster.titleInfo.shortUnInstallTitle;
                }
            } else {
                mFullTitle = videoPoster.titleInfo.fullUnInstallTitle;
                mShortTitle = videoPoster.titleInfo.shortUnInstallTitle;

                if (TextUtils.isEmpty(mFullTitle)) {
                    mFullTitle = videoPoster.titleInfo.fullTitle;
                }
                if (TextUtils.isEmpty(mShortTitle)) {
                    mShortTitle = videoPoster.titleInfo.shortTitle;
                }
            }
        }
    }

    /**
     * Uses the download icon only when the app is not installed, the order and its action exist,
     * and actionType is 1, 2, 100 or 102; otherwise it uses the detail icon.
     */
    private void updateIcon() {
        if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)
                || mAdOrderItem == null || mAdOrderItem.adAction == null
                || !(mAdOrderItem.adAction.actionType == 1 || mAdOrderItem.adAction.actionType == 2
                || mAdOrderItem.adAction.actionType == 100
                || mAdOrderItem.adAction.actionType == 102)) {
            updateIcon(getDetailIcon());
        } else {
            updateIcon(getDownloadIcon());
        }
    }

    //此处需先增加数据有效性判断
    private boolean dataValid(AdInsideVideoPoster videoPoster) {
        // True when titleInfo exists and at least one of the four titles is non-empty.
        return videoPoster != null && videoPoster.titleInfo != null
                && (!TextUtils.isEmpty(videoPoster.titleInfo.fullTitle) || !TextUtils.isEmpty(videoPoster.titleInfo.fullUnInstallTitle)
                || !TextUtils.isEmpty(videoPoster.titleInfo.shortTitle) || !TextUtils.isEmpty(videoPoster.titleInfo.shortUnInstallTitle));
    }

    /**
     * Posted on mDetailText by a fullscreen-style show and removed at the start of each non-VIP
     * show, so re-showing restarts the five-second timer. It does nothing if the text is missing
     * or not visible.
     */
    private Runnable autoSlideRunnable = new Runnable() {

        @Override
        public void run() {
            if (mDetailText == null || mDetailText.getVisibility() != VISIBLE) {
                return;
            }
            slideOut();
            isTipsShown = false;
        }
    };

    /**
     * A 500 ms animation that rewrites the text width on each frame as short + (full - short) * (1
     * - t). Example: full 300, short 120 and t = 0.5 give 120 + 180 * 0.5 = 210. The layout params
     * are cast to MarginLayoutParams, so the parent must supply margin params.
     */
    private void slideOut() {
        if (mDetailText == null) {
            return;
        }
        mDetailText.clearAnimation();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                MarginLayoutParams lp = (MarginLayoutParams) mDetailText.getLayoutParams();
                lp.width = mShortTextWidth + (int) ((mTextWidth - mShortTextWidth) * (1 - interpolatedTime));
                // A short width of zero means an empty short title, so the final frame also drops
                // the text margins and the icon's left margin, leaving the icon on its own.
                if (interpolatedTime == 1 && mShortTextWidth <= 0 && mDetailImg != null) {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    MarginLayoutParams detailLp = (MarginLayoutParams) mDetailImg.getLayoutParams();
                    detailLp.leftMargin = 0;
                    mDetailImg.setLayoutParams(detailLp);
                }
                mDetailText.setLayoutParams(lp);
                // The text switches to the short title only on the last frame, so the full title
                // is clipped while it shrinks.
                if (interpolatedTime == 1) {
                    mDetailText.setText(mShortTitle);
                }
            }
        };
        anim.setDuration(500);
        mDetailText.startAnimation(anim);
    }

    public void setDetailPressed(boolean isPress) {
        if (mDetailImg == null) {
            return;
        }
        mDetailImg.setPressed(isPress);
    }

    public void setFullscreen(boolean isFullscreenClick) {
        this.isFullscreenClick = isFullscreenClick;
    }

    public void setADGuideController(DownloadGuideController controller) {
        mADGuideController = controller;
    }

    public void show() {
        if (mStyleType == TYPE_VIP_RECOMMEND) { // 根据类型来判断
            QAdLog.d(TAG, "[DetailView] [Type] Vip推荐点击样式");
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.9f);
            alphaAnimation.setDuration(500);
            startAnimation(alphaAnimation);
            setVipRecommendDrawable();
            if (mVipRecommendImg != null) {
                mVipRecommendImg.setVisibility(VISIBLE);
            }
            if (mCommonDetailLayout != null) {
                mCommonDetailLayout.setVisibility(GONE);
            }
        } else {
            if (mDetailText != null && mDetailImg != null) {
                // Cancels a pending collapse and any running width animation, so an earlier timer
                // cannot shrink the newly shown text.
                mDetailText.removeCallbacks(autoSlideRunnable);
                mDetailText.clearAnimation();
                if (mStyleType == TYPE_FULLSCRREN) {
                    QAdLog.d(TAG, "[DetailView] [Type] 全屏点击样式");
                    isTipsShown = true;
                    resetFullscreen();
                    setDetailPressed(false);
                    // Measuring with unspecified specs gives the natural width of the full title.
                    // This must follow resetFullscreen, which restores that text and WRAP_CONTENT.
                    mDetailText.measure(0, 0);
                    mTextWidth = mDetailText.getMeasuredWidth();
                    mShortTextWidth = measureShortTextWidth(mShortTitle);
                    mDetailText.postDelayed(autoSlideRunnable, TIPS_DURATION);
                } else {
                    QAdLog.d(TAG, "[DetailView] [Type] 详情点击样式");
                    resetFullscreen();
                }
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.9f);
            alphaAnimation.setDuration(500);
            startAnimation(alphaAnimation);
            if (mCommonDetailLayout != null) {
                mCommonDetailLayout.setVisibility(VISIBLE);
            }
            if (mVipRecommendImg != null) {
                mVipRecommendImg.setVisibility(GONE);
            }
        }
        // Listeners are notified even when the view ends up gone.
        DownloadTextPublisher.notifyAllListeners(new DownloadTextPublisher.TextInfo(mIconResId, mShortTitle));
        // The fade is started either way, but the view stays gone while the download guide
        // controller reports it is showing.
        setVisibility(isShowADGuide() ? GONE : VISIBLE);
    }

    /**
     * Undoes slideOut's width and text. The margins that slideOut zeroes are not restored here.
     */
    private void resetFullscreen() {
        if (mDetailImg != null) {
            mDetailImg.setVisibility(VISIBLE);
        }
        if (mDetailText != null) {
            mDetailText.clearAnimation();
            ViewGroup.LayoutParams textLp = mDetailText.getLayoutParams();
            if (textLp != null) {
                textLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mDetailText.setLayoutParams(textLp);
            }
            mDetailText.setText(mFullTitle);
        }
    }

    private boolean isShowADGuide() {
        return mADGuideController != null && mADGuideController.isShowing();
    }

    /**
     * Returns the pixel width of the text drawn with the detail text's paint, truncated to int. It
     * returns 0 for a missing view or empty text, and slideOut treats 0 as collapsing the text
     * entirely.
     */
    public int measureShortTextWidth(String text) {
        if (mDetailText == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        TextPaint paint = mDetailText.getPaint();
        if (paint != null) {
            return (int) paint.measureText(text);
        }
        return 0;
    }

}
