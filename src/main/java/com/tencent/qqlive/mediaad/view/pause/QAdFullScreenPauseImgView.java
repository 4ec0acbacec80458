/*
 * Full-screen pause ad image: it inflates one layout, binds the poster, banner and tips views, and
 * fills them from QAdPauseUIInfo. init and fillDataToView run their steps in a fixed order, and
 * each step is a protected method, so subclasses can resize the poster or swap out a section. The
 * install flag chooses the poster tag, the banner icon and the banner tag text. Clicks on close,
 * tips, poster and action button all go to the one shared listener.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;

//全屏模式时的图片view
public class QAdFullScreenPauseImgView extends QAdAbstractPauseImgView {
    protected ImageView posterImage;
    protected View posterCloseButton;
    protected StrokeTextView posterDspName;
    protected TextView posterTag;

    protected LinearLayout adBanner;
    protected TextView bannerSlogan;
    protected ImageView bannerIcon;
    protected TextView bannerTag;
    protected LinearLayout actionButton;

    protected LinearLayout adTips;

    public QAdFullScreenPauseImgView(Context context, float width) {
        super(context, width);
    }

    @Override
    protected void init(Context context, float width) {
        // mContext is the same object as the context argument, since the base constructor sets it
        // before calling init.
        initLayout(mContext, width);
        initPoster();
        initBanner();
        initTips();
    }

    /**
     * width is not used here; subclasses read it to size the poster. The poster click listener is
     * set only after adPoster is found.
     */
    protected void initLayout(Context context, float width) {
        //加载视图
        LayoutInflater.from(context).inflate(R.layout.pause_commen_img_view, this);
        //poster
        adPoster = (RelativeLayout) findViewById(R.id.pause_poster_container);
        setAdPosterClickListener();
    }

    /**
     * The poster views used later are called without null checks, so their ids must exist in the
     * layout.
     */
    protected void initPoster() {
        //poster
        posterImage = (ImageView) findViewById(R.id.pause_ad_poster);
        posterCloseButton = findViewById(R.id.pause_ad_close);
        posterDspName = (StrokeTextView) findViewById(R.id.pause_ad_dsp_name);
        posterTag = (TextView) findViewById(R.id.pause_ad_img_tag);
    }

    protected void initBanner() {
        //banner
        adBanner = (LinearLayout) findViewById(R.id.pause_ad_banner);
        bannerSlogan = (TextView) findViewById(R.id.pause_ad_banner_slogan);
        bannerIcon = (ImageView) findViewById(R.id.pause_ad_banner_icon);
        bannerTag = (TextView) findViewById(R.id.pause_ad_banner_tag);
        actionButton = (LinearLayout) findViewById(R.id.pause_ad_action_button);
    }

    protected void initTips() {
        //ad tips
        adTips = (LinearLayout) findViewById(R.id.pause_ad_tips);
    }

    @Override
    protected void fillDataToView() {
        setAdPoster();
        setAdBanner();
        setAdTips();
    }

    protected void setAdPoster() {
        setPosterImg();
        setPosterDspName();
        setPosterClose();
        setPosterTag();
    }

    protected void setPosterImg() {
        // A missing bitmap hides the entire view, not just the image, but the other setters still
        // run afterwards.
        if (mPauseAdUIInfo == null || mPauseAdUIInfo.posterImg == null) {
            setVisibility(GONE);
            return;
        }
        posterImage.setImageBitmap(mPauseAdUIInfo.posterImg);
    }

    protected void setPosterDspName() {
        if (mPauseAdUIInfo == null || mPauseAdUIInfo.adTitleInfo == null || TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.dspName)) {
            posterDspName.setVisibility(GONE);
            return;
        }
        posterDspName.setText(mPauseAdUIInfo.adTitleInfo.dspName);
        posterDspName.setVisibility(VISIBLE);
    }

    protected void setPosterClose() {
        // The close button is always shown, whatever the data.
        posterCloseButton.setVisibility(VISIBLE);
        posterCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onCloseClick();
                }
            }
        });
    }

    void setPosterTag() {
        // Hiding first means a refresh with no matching subtitle clears an older tag. When not
        // installed it shows secondSubTitle; when installed it shows firstSubTitle.
        posterTag.setVisibility(GONE);
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null) {
            if (!mPauseAdUIInfo.isInstall) {
                //非安装状态
                if (!TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.secondSubTitle)) {
                    posterTag.setText(mPauseAdUIInfo.adTitleInfo.secondSubTitle);
                    posterTag.setVisibility(VISIBLE);
                }
            } else {
                //安装状态
                if (!TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.firstSubTitle)) {
                    posterTag.setText(mPauseAdUIInfo.adTitleInfo.firstSubTitle);
                    posterTag.setVisibility(VISIBLE);
                }
            }
        }
    }

    protected void setAdBanner() {
        setBannerSlogan();
        setBannerIcon();
        setBannerTag();
        setActionButtonClickListener();
    }

    protected void setBannerSlogan() {
        if (mPauseAdUIInfo == null || mPauseAdUIInfo.adTitleInfo == null ||
                TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.title)) {
            bannerSlogan.setVisibility(GONE);
            return;
        }

        bannerSlogan.setText(mPauseAdUIInfo.adTitleInfo.title);
        bannerSlogan.setVisibility(VISIBLE);

    }

    protected void setBannerIcon() {
        if (mPauseAdUIInfo != null) {
            int adActionType = mPauseAdUIInfo.adActionType;
            // Action types 1, 2, 100 and 102 get the download icon only while not installed. Every
            // other case, including those types once installed, gets the enter icon; for example
            // type 3 gets enter.
            if ((adActionType == 1 || adActionType == 2 || adActionType == 100 || adActionType == 102)
                    && !mPauseAdUIInfo.isInstall) {
                bannerIcon.setImageResource(R.drawable.pause_ad_banner_icon_download);
                return;
            }
            bannerIcon.setImageResource(R.drawable.pause_ad_banner_icon_enter);
        }
    }

    protected void setBannerTag() {
        if (mPauseAdUIInfo != null) {
            int adActionType = mPauseAdUIInfo.adActionType;
            // This set of types (1, 2, 3, 4, 100) differs from the icon's. Otherwise firstSubTitle
            // is used if present; if neither subtitle applies, the text and visibility stay
            // unchanged. Example: type 102, not installed, shows firstSubTitle.
            if ((adActionType == 1 || adActionType == 2 || adActionType == 3 || adActionType == 4 || adActionType == 100)
                    && !mPauseAdUIInfo.isInstall && mPauseAdUIInfo.adTitleInfo != null
                    && !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.secondSubTitle)) {
                bannerTag.setText(mPauseAdUIInfo.adTitleInfo.secondSubTitle);
                return;
            }
            if (mPauseAdUIInfo.adTitleInfo != null && !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.firstSubTitle)) {
                bannerTag.setText(mPauseAdUIInfo.adTitleInfo.firstSubTitle);
            }
        }
    }

    protected void setActionButtonClickListener() {
        if (actionButton != null) {
            // The extra info passed here holds poster-relative points, even when the touch landed
            // on this button.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
                    }
                }
            });
        }
    }

    /**
     * Tips are always made visible when the layout has them.
     */
    protected void setAdTips() {
        //显示文案
        if (adTips != null) {
            adTips.setVisibility(VISIBLE);
            adTips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onTipsClick();
                    }
                }
            });
        }
    }
}
