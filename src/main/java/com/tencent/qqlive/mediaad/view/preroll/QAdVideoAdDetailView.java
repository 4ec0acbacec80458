/*
 * Preroll detail view that inflates preroll_detail_view, binds its images, text and layout into
 * the inherited fields, and overrides the getters for the detail, download and mini-program icon
 * resources.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

public class QAdVideoAdDetailView extends QAdBaseVideoAdDetailView {
    private Drawable mVipRecommendDrawable;

    public QAdVideoAdDetailView(Context context) {
        super(context);
    }

    public QAdVideoAdDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        inflate(context, R.layout.preroll_detail_view, this);

        // The inherited view fields are filled before super.init runs.
        mDetailImg = (ImageView) findViewById(R.id.img_detail);
        mVipRecommendImg = (ImageView) findViewById(R.id.img_vip_recommend);
        mDetailText = (TextView) findViewById(R.id.txt_detail);
        mCommonDetailLayout = (ViewGroup) findViewById(R.id.common_detail_layout);
        super.init(context);
    }

    @Override
    public void setVipRecommendDrawable() {
        // Acts only when the image view exists and has no drawable yet; the asset is decoded once
        // and cached, scaled by AdCoreUtils.sDensity / 3, which gives 1.0 when sDensity is 3.
        if (mVipRecommendImg != null && mVipRecommendImg.getDrawable() == null) {
            if (mVipRecommendDrawable == null) {
                mVipRecommendDrawable = QADUtil.drawableFromAssets("images/ad_recommendation.png",
                        AdCoreUtils.sDensity / 3.0F);
            }
            mVipRecommendImg.setImageDrawable(mVipRecommendDrawable);
        }
    }

    @Override
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }

    @Override
    public int getDownloadIcon() {
        return R.drawable.ad_img_preroll_detail_icon_download;
    }

    @Override
    public int getDetailIcon() {
        return R.drawable.ad_img_preroll_detail_icon_go;
    }
}
