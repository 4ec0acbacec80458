/*
 * Full-screen poster view for adType 2. It reuses the full-screen parent layout but fixes the
 * poster width at 295dp, shows only the image and close button, hides the tag and DSP name, and
 * keeps the banner tag in step when install state or button text is refreshed.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdSpaFullScreenPauseImgView extends QAdFullScreenPauseImgView {

	public QAdSpaFullScreenPauseImgView(Context context, float posterImgRatio) {
		super(context, posterImgRatio);
	}

	/**
	 * The cast requires the poster container's layout params to be LinearLayout params, so its
	 * parent in the inflated layout must be a LinearLayout.
	 */
	@Override
	protected void initLayout(Context context, float posterImgRatio) {
		super.initLayout(context, posterImgRatio);
        if (adPoster != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPoster.getLayoutParams();
            layoutParams.width = AppUIUtils.dip2px(295.0F);
            adPoster.setLayoutParams(layoutParams);
            adPoster.postInvalidate();
        }
	}

	@Override
	protected void fillDataToView()
	{
		super.fillDataToView();
	}
	
	/**
	 * Sets only the image and close button. The tag and DSP name are explicitly hidden.
	 */
	@Override
	protected void setAdPoster()
    {
        setPosterImg();
        hidePosterTag(); // 单品暂停广告和广点通之间的差别
        hidePosterDspName();
        setPosterClose();
    }
    private void hidePosterTag()
    {
        if (posterTag != null)
        {
        	posterTag.setVisibility(View.GONE);
        }
    }

    private void hidePosterDspName()
    {
        if (posterDspName != null)
        {
        	posterDspName.setVisibility(View.GONE);
        }
    }
	
	/**
	 * Runs the parent refresh first, then rebuilds the banner icon and tag text to match the new
	 * install state.
	 */
	@Override
	public void refreshInstallState(boolean isInstall)
	{
		super.refreshInstallState(isInstall);
		
		// 刷新banner部分
        if (bannerTag != null)
        {
        	// 设置Tag的icon
        	setBannerIcon();
        	// 设置Tag的文案
        	setBannerTag();
        }
	}
	
	/**
	 * Mirrors the new button text onto the banner tag when that tag exists.
	 */
	@Override
	public void refreshActionButtonText(String textString)
	{
		super.refreshActionButtonText(textString);
		
        if (bannerTag != null)
        {
        	bannerTag.setText(textString);
        }
	}
}
