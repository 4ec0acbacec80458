/*
 * Small pill-shaped label view configured through its inner TagBuilder. The builder's setters only
 * store values in the view's fields. build() then clears earlier children, draws a rounded
 * background, optionally layered over an offset shadow, adds one TextView with the composed label,
 * and applies dp padding. Values set after build() take effect only on the next build() call.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

public class AdTagView extends LinearLayout {

    /**
     * Joins the action label and the tag text in build().
     */
    private static final String SEPERATE                = " | ";
    private static final String DOWNLOAD_TAG               = "下载APP";
    private static final String OPEN_APP_TAG              = "打开APP";
    private static final String OPEN_WECHAT_TAG              = "打开小程序";
    private static final String AD_TAG              = "广告";

    private TagBuilder mTagBuilder;
    private String tag;
    private boolean mReadyState = false;
    /**
     * Padding in dp, ordered left, top, right, bottom; converted with dip2px when built.
     */
    private float   mPadding[]  = {4f,1f,4f,2f};
    /**
     * ARGB fill color of the pill background.
     */
    private int     mBackGroundColor = 0xFF0D8BF4;
    private boolean   mEnableShadow = false;
    /**
     * Used only when mEnableShadow is true.
     */
    private int     mBackGroundShadowColor = 0xA51D92F5;
    /**
     * Pixel inset used by setLayerInset, applied without density scaling.
     */
    private int     mBackGroundShadowOffSet = 1;
    /**
     * Corner radius in dp, multiplied by AdCoreUtils.sDensity when built.
     */
    private float   mCornerRadius = 3f;
    private int     mTextColor = 0xFFFFFFFF;
    /**
     * Interpreted as dip by setTextSize in build().
     */
    private float   mTextSize = 11;
    private boolean   mIsTextBold = false;
    private boolean   mIsDownloadAD = false;
    private boolean   mIsEnableOpenApp = false;
    private boolean   mIsEnableOpenWechat = false;

    public AdTagView(Context context) {
        super(context);
    }

    public AdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lazily creates one builder per view. The setters return this cached field, so chained calls
     * stay on the same builder.
     */
    public TagBuilder getBuilder() {
        if(mTagBuilder == null){
            mTagBuilder = new TagBuilder();
        }
        return mTagBuilder;
    }

    public class TagBuilder{

        public TagBuilder setTag(String tag){
            AdTagView.this.tag = tag;
            return mTagBuilder;
        }

        /**
        * 内边距
        * index:0 左边
        * index:1 上边
        * index:2 右边
        * index:3 下边
         */
        public TagBuilder setPadding(float paddingLeft, float paddingTop, float paddingRight, float paddingBottom){
            mPadding[0] = paddingLeft;
            mPadding[1] = paddingTop;
            mPadding[2] = paddingRight;
            mPadding[3] = paddingBottom;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundColor(int color){
            mBackGroundColor = color;
            return mTagBuilder;
        }

        public TagBuilder setCornerRadius(float cornerRadius){
            mCornerRadius = cornerRadius;
            return mTagBuilder;
        }

        public TagBuilder setTextColor(int textColor){
            mTextColor = textColor;
            return mTagBuilder;
        }

        public TagBuilder setTextSize(float textSize){
            mTextSize = textSize;
            return mTagBuilder;
        }

        public TagBuilder setBold(boolean isBold){
            mIsTextBold = isBold;
            return mTagBuilder;
        }

        public TagBuilder setIsDownloadAD(boolean isDownloadAD){
            mIsDownloadAD = isDownloadAD;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenApp(boolean isEnableOpenApp){
            mIsEnableOpenApp = isEnableOpenApp;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenWechat(boolean isEnableOpenWechat){
            mIsEnableOpenWechat = isEnableOpenWechat;
            return mTagBuilder;
        }

        /**
         * Turns the shadow on with the default color and offset.
         */
        public TagBuilder setDefaultBackgroundShadow(){
            mEnableShadow = true;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundShadowColor(int shadowColor){
            mEnableShadow = true;
            mBackGroundShadowColor = shadowColor;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundShadowOffsetInPx(int offsetPx){
            mEnableShadow = true;
            mBackGroundShadowOffSet = offsetPx;
            return mTagBuilder;
        }

        /**
         * Becomes true after the first build() and is not reset afterwards.
         */
        public boolean isAdTagBuilt(){
            return mReadyState;
        }

        public AdTagView build(){
            // clear the last tag first
            if (getChildCount()>0) {
                removeAllViews();
            }

            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);

            // configure the background style for the whole tag
            GradientDrawable background = new GradientDrawable();
            background.setColor(mBackGroundColor);
            // The int cast truncates; for example, 3 dp at density 2.75 gives 8.25, which becomes
            // 8 px.
            background.setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
            if(mEnableShadow){
                GradientDrawable radialBg = new GradientDrawable();
                radialBg.setColor(mBackGroundShadowColor);
                radialBg.setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
                Drawable[] underlayer = new Drawable[2];
                underlayer[0] = radialBg;
                underlayer[1] = background;
                LayerDrawable ld = new LayerDrawable(underlayer);
                // The shadow is inset from the top-left and the background from the bottom-right.
                // With offset 1, the background sits 1 px up-left of the shadow, leaving a 1 px
                // shadow strip along the right and bottom edges.
                ld.setLayerInset(0,mBackGroundShadowOffSet, mBackGroundShadowOffSet, 0, 0);
                ld.setLayerInset(1,0, 0, mBackGroundShadowOffSet,mBackGroundShadowOffSet);
                setBackgroundDrawable(ld);
            }else{
                setBackgroundDrawable(background);
            }

            //prepare the text content
            String firstTag = null;
            // Only one action label is used, in the order download, then open app, then mini
            // program; all flags false leaves firstTag null.
            if(mIsDownloadAD){
                firstTag = DOWNLOAD_TAG;
            }else if(mIsEnableOpenApp){
                firstTag = OPEN_APP_TAG;
            }else if(mIsEnableOpenWechat){
                firstTag = OPEN_WECHAT_TAG;
            }

            String secondTag;
            // A null or empty custom tag falls back to AD_TAG.
            if(!TextUtils.isEmpty(tag)) {
                secondTag = tag;
            }else{
                secondTag = AD_TAG;
            }

            String strTag;
            // A download ad with tag "X" shows DOWNLOAD_TAG + " | X". With no flags and no tag,
            // only AD_TAG is shown.
            if(firstTag != null){
                strTag = firstTag + SEPERATE + secondTag;
            }else{
                strTag = secondTag;
            }

            // construct the text view
            TextView tvTag = new TextView(getContext());
            tvTag.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvTag.setText(strTag);
            tvTag.setTextColor(mTextColor);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            tvTag.getPaint().setFakeBoldText(mIsTextBold);
            addView(tvTag);

            // Padding goes on the container, not the TextView, so the background extends around
            // the text.
            AdTagView.this.setPadding(AdCoreUtils.dip2px(mPadding[0]), AdCoreUtils.dip2px(mPadding[1]),
                    AdCoreUtils.dip2px(mPadding[2]), AdCoreUtils.dip2px(mPadding[3]));
            mReadyState = true;
            return AdTagView.this;
        }
    }

}
