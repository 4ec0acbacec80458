/*
 * Shows a pause ad as an overlay inside a media player container. setData picks one of four poster
 * views from the ad type and screen mode. setPlayerCapture can blur a frame of the player to use
 * as a background. attachTo then builds the background, poster and rich-media layers, adds this
 * view to the container, takes focus and starts exposure reporting: one event is sent at once, and
 * a second is sent after 1000 ms if more than half the view is still visible. Calls must run in
 * the order setData, setPlayerCapture, attachTo, because each step reads state the one before it
 * set. close detaches the view and frees bitmaps, rich media and the pending exposure check. Every
 * listener call is made while holding this instance's lock.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.QAdView;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdPauseVIew extends FrameLayout implements QAdView
{
    private static final String TAG = "QAdPauseVIew";
    private Context mContext;
    /**
     * Holds the blurred player frame. It is set only when the blur succeeds, and it is recycled in
     * removeAdView.
     */
    private Bitmap mPlayerCapture;
    /**
     * Captured in attachTo and then kept up to date by onWindowFocusChanged. It decides whether
     * onSizeChanged may report a portrait switch.
     */
    private boolean mHasWindowFocus;

    private QAdPauseUIInfo mPauseAdUIInfo;
    private QAdAbstractPauseImgView mPauseAdImgView;
    private FrameLayout mBlurPauseBackground;
    private ViewGroup mMediaPlayerView;

    private QAdPauseViewEventListener eventListener;
    private QAdRichMediaViewManager mRichMediaViewManager;

    /**
     * Minimum visible share of the view's area for a valid exposure. For example, 0.8 of the width
     * times 0.7 of the height gives 0.56, which passes.
     */
    private static final float VALID_SIZE_PERCENTAGE = 0.5F;
    /**
     * Delay in milliseconds between the first exposure and the visibility check.
     */
    private static final long VALID_TIME_DURATION = 1000;
    
    public QAdPauseVIew(Context context)
    {
        super(context);
        // modifyContext may later replace this with the Activity found through the player
        // container's root view.
        this.mContext=context;
    }

    public QAdPauseVIew(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.mContext=context;
    }

    public QAdPauseVIew(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        this.mContext=context;
    }
    

    /**
     * Only adType 1 or 2 combined with screenMode 2 (full) or 1 (small) builds a poster view. Any
     * other combination leaves mPauseAdImgView as it was, so on a first call attachTo finds it
     * null and skips filling.
     */
    public void setData(QAdPauseUIInfo QAdPauseUIInfo)
    {
        if (QAdPauseUIInfo == null)
        {
            return;
        }
    	mPauseAdUIInfo = QAdPauseUIInfo;
    	
    	switch (mPauseAdUIInfo.adType)
    	{
    		case 1:
    		{
    	    	//广点通暂停广告
    	    	if (mPauseAdUIInfo.screenMode == 2)
	    	    {
    	    		mPauseAdImgView = new QAdGpFullScreenPauseImgView(mContext, mPauseAdUIInfo.posterImgRatio);
	    	    }
	    	    else if (mPauseAdUIInfo.screenMode == 1)
	    	    {
	    			mPauseAdImgView = new QAdGpSmallScreenPauseImgView(mContext, mPauseAdUIInfo.posterImgRatio);
	    	    }
    			break;
    		}
    		case 2:
    		{
    	    	//单品暂停广告
    	    	if (mPauseAdUIInfo.screenMode == 2)
	    	    {
    	    		mPauseAdImgView = new QAdSpaFullScreenPauseImgView(mContext, mPauseAdUIInfo.posterImgRatio);
	    	    }
	    	    else if (mPauseAdUIInfo.screenMode == 1)
	    	    {
	    			mPauseAdImgView = new QAdSpaSmallScreenPauseImgView(mContext, mPauseAdUIInfo.posterImgRatio);
	    	    }
    	    	break;
    		}
    	}
    }

    /**
     * Returns early when this view is already a child of the stored container, so calling it again
     * for the same container does not add the view twice.
     */
    public void attachTo(ViewGroup mediaPlayerView)
    {
    	if (mediaPlayerView==null)
    	{
    		return;
    	}
    	if (mMediaPlayerView != null && getParent() == mMediaPlayerView)
    	{
    		return;
    	}
    	
    	mMediaPlayerView = mediaPlayerView;
    	
    	// Must run before fillDataToView, because every child view is created with mContext.
    	modifyContext(mMediaPlayerView);
    	
        if (mPauseAdUIInfo != null && mPauseAdImgView != null && mContext != null)
        {
        	fillDataToView(mPauseAdUIInfo);
        }

        // Takes a first focus value so that the check in onSizeChanged has something to read
        // before any focus callback arrives.
        mHasWindowFocus = hasWindowFocus();
    }
    

	public void refreshInstallState(boolean isInstall)
	{
		if (mPauseAdImgView != null)
		{
			mPauseAdImgView.refreshInstallState(isInstall);
		}
	}

	public void refreshActionButtonText(String textString)
	{
		if (mPauseAdImgView != null && !TextUtils.isEmpty(textString))
		{
			mPauseAdImgView.refreshActionButtonText(textString);
		}
	}

    /**
     * Uses the root view's context only when it is an Activity. Otherwise it keeps the current
     * context, and it falls back to the application context only when that is null.
     */
    private void modifyContext(ViewGroup parent)
    {
        if(parent != null && parent.getRootView() != null)
        {
        	Context context = parent.getRootView().getContext();
        	if(context instanceof Activity)
        	{
        		mContext = context;
        	}
        }
        
        if (mContext == null)
        {
        	mContext = QADUtilsConfig.getAppContext();
        	QAdLog.e(TAG, "attachTo: get view attached activity failed");
        }
    }
    
    /**
     * The order sets the drawing order: the blur background is added first so it sits at the
     * bottom, the centred poster goes above it, and rich media goes inside the poster container.
     * Only after that is this view added to the player and exposure started.
     */
    private void fillDataToView(QAdPauseUIInfo pauseAdUIInfo) {
        showBlurBg(pauseAdUIInfo);
        showPauseAd(pauseAdUIInfo);
        showRichMediaAd(pauseAdUIInfo);

        addView();
        setFocusable(true);
        requestFocus();
        adExposure();
    }

    private void addView()
    {
        if (null != mMediaPlayerView)
        {
        	mMediaPlayerView.addView(this);
        }
    }
    
    /**
     * Blurring happens only after setData has stored info with isBlurBg set. If no blurred bitmap
     * is held afterwards, the input bitmap is recycled, so the caller must not draw it again.
     */
    public void setPlayerCapture(Bitmap playerCapture)
    {
    	if (playerCapture != null && mPauseAdUIInfo != null && mPauseAdUIInfo.isBlurBg)
    	{
    		QAdLog.d(TAG, "origin blur image: " + playerCapture.getWidth() + "&" + playerCapture.getHeight());
    		QAdLog.d(TAG, "Start blur image: " + System.currentTimeMillis());
    		try {
    			// If this throws, mPlayerCapture keeps its earlier value, and showBlurBg falls
    			// back to a solid colour when that value is null.
    			mPlayerCapture = PauseAdUtils.blurImage(playerCapture);
    		} catch (Exception e) {
    			// 如果失败，不显示模糊图片
    			QAdLog.e(TAG, e.getMessage());
    		}
    		QAdLog.d(TAG, "End blur image: " + System.currentTimeMillis());
    	}
        if (mPlayerCapture == null && playerCapture != null)
        {
        	playerCapture.recycle();
        }
    }

    private void showPauseAd(QAdPauseUIInfo pauseAdUIInfo)
    {
    	mPauseAdImgView.setData(pauseAdUIInfo);
    	// Each callback forwards to whatever listener is current, under the same lock that
    	// setEventListener uses.
    	mPauseAdImgView.setQAdPauseImgClickListener(new QAdAbstractPauseImgView.QAdPausePosterClickListener(){

			@Override
			public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
				synchronized (QAdPauseVIew.this)
				{
					if(eventListener!=null)
					{
						eventListener.onPosterClick(clickExtraInfo);
					}
				}
			}

			@Override
			public void onCloseClick() {
				synchronized (QAdPauseVIew.this)
				{
					if(eventListener!=null)
					{
						eventListener.onCloseClick();
					}
				}
			}

			@Override
			public void onTipsClick() {
				synchronized (QAdPauseVIew.this)
				{
					if(eventListener!=null)
					{
						eventListener.onTipsClick();
					}
				}
			}

			@Override
			public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
				synchronized (QAdPauseVIew.this)
				{
					if(eventListener!=null)
					{
						eventListener.onActionButtonClick(clickExtraInfo);
					}
				}
			}});
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mPauseAdImgView,layoutParams );
    }
    
    /**
     * Runs only when H5 is supported and the ad is marked as rich media. The new container is
     * inserted at index 1 of the poster container, directly after its first child. Any earlier
     * manager is released before a new one is created.
     */
    private void showRichMediaAd(QAdPauseUIInfo pauseAdUIInfo)
    {

        if (AdCoreUtils.isH5Supported() &&
                pauseAdUIInfo != null &&
                pauseAdUIInfo.isRichMedia)
        {
            FrameLayout richMediaContainer = new FrameLayout(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mPauseAdImgView.getAdImageContainer().addView(richMediaContainer,1, layoutParams);
            
            if (mRichMediaViewManager != null)
            {
            	mRichMediaViewManager.releaseRichMedia();
            }
            mRichMediaViewManager = new QAdRichMediaViewManager();
            mRichMediaViewManager.createRichMediaAd(mContext, pauseAdUIInfo.richMediaItem,
                    pauseAdUIInfo.requestId, pauseAdUIInfo.definition,
                    0, false, richMediaContainer, null, mOnRichMediaAdEventListener);

        }
        
    }
    
    // 高斯模糊
    private void showBlurBg(QAdPauseUIInfo pauseAdUIInfo) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With a blurred capture, the image is stretched to fill the view and covered by a
        // half-transparent black layer (alpha 0x7F). Without one, an opaque dark grey (0xFF111111)
        // is used instead.
        if (pauseAdUIInfo.isBlurBg)
        {
        	mBlurPauseBackground = new FrameLayout(mContext); // 模糊背景外层
        	FrameLayout colorBackground = new FrameLayout(mContext); // 颜色背景
        	
        	if (mPlayerCapture != null)
        	{
        		ImageView imageView = new ImageView(mContext); 
        		imageView.setImageBitmap(mPlayerCapture);
        		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mBlurPauseBackground.addView(imageView, layoutParams);
                colorBackground.setBackgroundColor(0x7F000000);
        	}
        	else
        	{
        		colorBackground.setBackgroundColor(0xFF111111);
        	}

            mBlurPauseBackground.addView(colorBackground, layoutParams);
            addView(mBlurPauseBackground, layoutParams);
        }
        
    }
    
    /**
     * Most callbacks here do nothing or return zero or null. Only onMraidViewClick reaches the
     * listener, and only when dlType is 2.
     */
    QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public void seekVideo(int i) {
        }

        @Override
        public void onCreateMraidViewSuccess() {
        }

        @Override
        public void onCreateMraidViewFailed() {
        }

        @Override
        public String getAnchorInfoJson() {
            return null;
        }

        @Override
        public void onInsideViewVisibilityChange(int visible, int from) {
        }

        @Override
        public float getVideoPlayedProgress() {
            return 0;
        }

        @Override
        public int getPlayedPosition() {
            return 0;
        }

        @Override
        public void setLoadingViewVisible(boolean visible) {
        }

        @Override
        public void onMraidViewClick(String url, int dlType) {
            synchronized (QAdPauseVIew.this) {
                if (2 == dlType) {
                    if (eventListener != null) {
                        eventListener.onRichMediaClick(url);
                    }
                }
            }
        }

        @Override
        public void onCustomCommand(String s, Object o) {
        }
    };
    
    /**
     * The check is posted through HandlerUtils instead of running inline. It reports
     * onScreenVertical only when the device is in portrait, the window has focus, and the ad is
     * full screen (screenMode 2).
     */
    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		QAdLog.d(TAG, "onSizeChanged");
		super.onSizeChanged(w, h, oldw, oldh);
		
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
                if (!PauseAdUtils.isLandscape(mContext) && mHasWindowFocus && mPauseAdUIInfo != null && mPauseAdUIInfo.screenMode == 2)
                {
            		QAdLog.d(TAG, "onSizeChanged, is portrait");
                    synchronized (QAdPauseVIew.this)
                    {
                        if (eventListener != null)
                        {
                            eventListener.onScreenVertical();
                        }
                    }
                }
            }
        });

	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
        mHasWindowFocus = hasWindowFocus;
        Log.i(TAG,"onWindowFocusChanged， hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
	}
    

    /**
     * Detaches the views first and then releases resources, so no child is still drawing a bitmap
     * when it is recycled.
     */
    public void close()
    {
        removeAdView();
        doDestory();
    }
    
    private void removeAdView()
    {
        if (getParent() != null)
        {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }

        // The blurred capture is recycled only when showBlurBg created a background, which means
        // isBlurBg was set.
        if (mBlurPauseBackground != null)
        {
        	mBlurPauseBackground.removeAllViews();
            removeView(mBlurPauseBackground);
            if (mPlayerCapture != null && !mPlayerCapture.isRecycled())
            {
            	mPlayerCapture.recycle();
            	mPlayerCapture = null;
            }
        }
    }

	private void doDestory() {
        if (mRichMediaViewManager != null)
        {
        	mRichMediaViewManager.releaseRichMedia();
        	mRichMediaViewManager = null;
        }
        // The info is cleared only when it carries a poster bitmap. Otherwise mPauseAdUIInfo stays
        // set after close.
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            mPauseAdUIInfo.posterImg.recycle();
            mPauseAdUIInfo = null;
            QAdLog.d(TAG, "PauseAd has destoryed");
        }
        // Cancelling the delayed check stops a valid exposure from being reported after close.
        if (mValidExposureRunnable != null) {
            this.removeCallbacks(mValidExposureRunnable);
        }
    }

    /**
     * Reports the origin exposure at once and schedules the validity check on this view after
     * VALID_TIME_DURATION.
     */
    private void adExposure() {
        synchronized (QAdPauseVIew.this)
        {
            if (eventListener != null) {
                eventListener.onAdOriginExposure();
            }
            this.postDelayed(mValidExposureRunnable,VALID_TIME_DURATION);
        }
    }

    private Runnable mValidExposureRunnable = new Runnable() {
        @Override
        public void run() {
            // The check runs once and is not retried. It reports only if the view is shown and
            // more than half of its area is visible at that moment.
            if (checkValidSize(QAdPauseVIew.this) && QAdPauseVIew.this.isShown()) {
                synchronized (QAdPauseVIew.this) {
                    if (eventListener != null) {
                        eventListener.onAdValidExposure();
                    }
                }
            }
        }
    };

    /**
     * Multiplies the visible width fraction by the visible height fraction, both measured against
     * this view's measured size. For example, a 1000x600 view with an 800x450 visible rectangle
     * gives 0.8 × 0.75 = 0.6, which is above 0.5, so it returns true.
     */
    private boolean checkValidSize(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float validSize = (rect.right - rect.left) * 1.0F / getMeasuredWidth()
                * (rect.bottom - rect.top) * 1.0F / getMeasuredHeight();
        if (validSize > VALID_SIZE_PERCENTAGE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same lock as the callbacks, so replacing the listener does not overlap with a
     * callback that is being delivered.
     */
    public void setEventListener(QAdPauseViewEventListener listener) {
        synchronized (QAdPauseVIew.this)
        {
            eventListener = listener;
        }
    }

    /**
     * Receives clicks, the portrait switch, both exposure stages and rich-media URL clicks from
     * the pause ad view.
     */
    public interface QAdPauseViewEventListener
    {
        void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);
        void onCloseClick();
        void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);
        void onTipsClick();
        void onScreenVertical();
        void onAdOriginExposure();
        void onAdValidExposure();
        void onRichMediaClick(String url);
    }
}
