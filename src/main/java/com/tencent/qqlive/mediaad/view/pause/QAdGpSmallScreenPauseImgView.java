/*
 * Small-screen pause image built on QAdSmallScreenPauseImgView. The poster width comes from its
 * layout height times a ratio, falling back to 132 dp. Only the poster is filled and the banner is
 * hidden. A change in install state re-runs setPosterActionIcon.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdGpSmallScreenPauseImgView extends QAdSmallScreenPauseImgView {
    public QAdGpSmallScreenPauseImgView(Context context, float width) {
        super(context, width);
    }

    @Override
    protected void initLayout(Context context, float width) {
        super.initLayout(context, width);
        if (adPoster != null) {
            LayoutParams layoutParams = (LayoutParams) adPoster.getLayoutParams();
            // Example: height 150 px and ratio 0.88 give 132 px; a width of 0 or less uses 132 dp.
            layoutParams.width = width > 0 ? (int) (layoutParams.height * width) : AppUIUtils.dip2px(132);
            adPoster.setLayoutParams(layoutParams);
            adPoster.postInvalidate();
        }
    }

    @Override
    protected void fillDataToView() {
        setAdPoster();
        // Unlike the full-screen variant, setAdTips is not called, so the tips section is neither
        // shown nor wired.
        hideBanner();
    }

    private void hideBanner() {
        if (adBanner != null) {
            adBanner.setVisibility(GONE);
        }
    }

    @Override
    public void refreshInstallState(boolean isInstall) {
        super.refreshInstallState(isInstall);
        // Skipped when posterActionIcon was not bound, so the stored flag still changes but
        // nothing is redrawn.
        if (posterActionIcon != null) {
            setPosterActionIcon();
        }
    }

}
