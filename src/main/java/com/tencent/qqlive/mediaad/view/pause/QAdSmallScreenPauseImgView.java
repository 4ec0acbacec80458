/*
 * Small-screen poster view for pause ads. initLayout inflates the layout and stores the poster
 * container, and the later init steps look up the image, close button, DSP name, action icon and
 * banner slogan. fillDataToView fills the poster and then the banner from mPauseAdUIInfo.
 * Subclasses override initLayout to change the poster width and override setAdPoster to hide
 * parts.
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

public class QAdSmallScreenPauseImgView extends QAdAbstractPauseImgView
{

    /**
     * These are protected so that subclasses can hide or restyle each element.
     */
    protected ImageView posterImage;
    protected View posterCloseButton;
    protected ImageView posterActionIcon;
    protected StrokeTextView posterDspName;
    protected LinearLayout adBanner;
    protected TextView bannerSlogan;


    public QAdSmallScreenPauseImgView(Context context, float posterImgRatio)
    {
        super(context, posterImgRatio);
    }

    @Override
    protected void init(Context context,float posterImgRatio) {
        initLayout(mContext, posterImgRatio);
        initPoster();
        initBanner();
    }

    /**
     * Inflates directly into this view and stores the poster container in adPoster, which
     * getAdImageContainer returns. QAdPauseVIew inserts its rich-media container there.
     */
    protected void initLayout(Context context,float posterImgRatio)
    {
        LayoutInflater.from(context).inflate(R.layout.pause_smallscreen_img_view, this);
        adPoster = (RelativeLayout) findViewById(R.id.pause_poster_container);
        setAdPosterClickListener();
    }

    protected void initPoster()
    {
        posterImage = (ImageView) findViewById(R.id.pause_ad_poster);
        posterCloseButton = findViewById(R.id.pause_ad_close);
        posterDspName = (StrokeTextView) findViewById(R.id.pause_ad_dsp_name);
        posterActionIcon = (ImageView) findViewById(R.id.pause_ad_action_icon);
    }

    protected void initBanner()
    {
        adBanner = (LinearLayout)findViewById(R.id.pause_ad_banner);
        bannerSlogan = (TextView) findViewById(R.id.pause_ad_banner_slogan);
    }

    @Override
    public RelativeLayout getAdImageContainer()
    {
        return adPoster;
    }

    @Override
    protected void fillDataToView()
    {
        setAdPoster();
        setAdBanner();
    }
    /**
     * Subclasses replace this sequence to leave out or hide poster elements.
     */
    protected void setAdPoster()
    {
        setPosterImg();
        setPosterDspName();
        setPosterClose();
        setPosterActionIcon();
    }

    /**
     * A missing bitmap hides this entire view, not only the image.
     */
    protected void setPosterImg()
    {
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            posterImage.setImageBitmap(mPauseAdUIInfo.posterImg);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Shows the DSP name only when the title info has a non-empty name. Otherwise the label is
     * hidden.
     */
    protected void setPosterDspName() {
        if (mPauseAdUIInfo != null &&
                mPauseAdUIInfo.adTitleInfo != null &&
                !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.dspName)) {
            posterDspName.setText(mPauseAdUIInfo.adTitleInfo.dspName);
            posterDspName.setVisibility(VISIBLE);
        } else {
            posterDspName.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the close button visible each time it runs. A click is forwarded to
     * qAdPausePosterClickListener when one is set; QAdPauseVIew sets it in showPauseAd.
     */
    protected void setPosterClose() {
        posterCloseButton.setVisibility(View.VISIBLE);
        posterCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != QAdSmallScreenPauseImgView.this.qAdPausePosterClickListener)
                {
                    QAdSmallScreenPauseImgView.this.qAdPausePosterClickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * Action types 1 and 2 show a download icon, or an open icon once installed. Type 102 shows a
     * download icon, or the wx icon once installed. Any other type hides the icon. Null info
     * leaves the icon exactly as it was inflated.
     */
    protected void setPosterActionIcon() {

        if (mPauseAdUIInfo != null)
        {
            switch (mPauseAdUIInfo.adActionType) {
                case 1:
                case 2:
                    if (!mPauseAdUIInfo.isInstall) {
                        posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_download);
                    } else {
                        posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_open);
                    }
                    break;
                case 102:
                    if (!mPauseAdUIInfo.isInstall) {
                        posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_download);
                    } else {
                        posterActionIcon.setImageResource(R.drawable.pause_ad_action_icon_wx);
                    }
                    break;
                default:
                    posterActionIcon.setVisibility(View.GONE);
                    break;
            }
        }


    }

    protected void setAdBanner()
    {
        setBannerSlogan();
    }

    /**
     * Shows the ad title as the banner slogan when it is non-empty, and hides the slogan
     * otherwise.
     */
    protected void setBannerSlogan()
    {
        if (mPauseAdUIInfo != null &&
                mPauseAdUIInfo.adTitleInfo != null &&
                !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.title))
        {
        	bannerSlogan.setText(mPauseAdUIInfo.adTitleInfo.title);
        	bannerSlogan.setVisibility(VISIBLE);
        }
        else
        {
        	bannerSlogan.setVisibility(View.GONE);
        }
    }


}
