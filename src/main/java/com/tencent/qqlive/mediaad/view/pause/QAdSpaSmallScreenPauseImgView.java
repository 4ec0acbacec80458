/*
 * Small-screen poster view for adType 2. It fixes the poster width at 134dp, keeps the poster
 * image and close button, and hides the DSP name and action icon that the parent would otherwise
 * fill.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdSpaSmallScreenPauseImgView extends QAdSmallScreenPauseImgView {

	public QAdSpaSmallScreenPauseImgView(Context context, float posterImgRatio) {
		super(context, posterImgRatio);
	}

	/**
	 * The parent inflates the layout and sets adPoster first. This override then narrows it, which
	 * requires its layout params to be LinearLayout params.
	 */
	@Override
	protected void initLayout(Context context, float posterImgRatio) {
		super.initLayout(context, posterImgRatio);
		
        if (adPoster != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPoster.getLayoutParams();
            layoutParams.width = AppUIUtils.dip2px(134.0F);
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
     * Keeps the parent's image and close steps but hides the DSP name and action icon instead of
     * filling them.
     */
    @Override
    protected void setAdPoster()
    {
        setPosterImg();
        hidePosterDspName(); // 单品暂停广告和广点通之间的差别
        setPosterClose();
        hidePosterActionIcon();
    }

    private void hidePosterActionIcon() {
        if (posterActionIcon != null)
        {
        	posterActionIcon.setVisibility(View.GONE);
        }
    }

    private void hidePosterDspName()
    {
        if (posterDspName != null)
        {
        	posterDspName.setVisibility(View.GONE);
        }
    }
    
}
