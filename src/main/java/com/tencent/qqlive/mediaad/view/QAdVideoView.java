/*
 * Preroll ad view that inflates its layout into itself and stores the child views the base class
 * works with: the ad tag text, the return button, the top-right countdown and free-flow icon, the
 * bottom-right detail, full-screen and volume controls, the download guide layer and the volume
 * drag layout. It also supplies the margins for the top-right and bottom-right groups. These
 * margins are larger when mSupportFullScreen is 2, and the top-right margin can also grow by a
 * notch dimension when the device and notch checks in AdCheckUtils pass.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;

public class QAdVideoView extends QAdBaseVideoView {

    /**
     * Instantiates a new Q ad video view.
     *
     * @param context the context
     */
    public QAdVideoView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Q ad video view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public QAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化View
     *
     * @param context 播放器窗口环境
     */
    @Override
    protected void initView(Context context) {
        mContext = context;
        // With this view as root, the layout's children are attached here, so the findViewById
        // lookups below search it.
        inflate(context, R.layout.preroll_ad_view, this);

        // All child fields are filled in before super.initView(context) runs at the end.
        initDspTagView();
        initReturnView();
        initCountDownView();
        initRightBottomView();
        initDownloadGuideView();

        // If the id is missing, findViewById returns null, and the field stays null without a cast
        // failure.
        mQAdBaseVolumeDragView = (QAdBaseVolumeDragView) findViewById(R.id.ad_volume_drag_layout);

        super.initView(context);
    }


    /**
     * 初始化广告右下的按钮view
     */
    private void initRightBottomView() {
        mDetailView = (QAdBaseVideoAdDetailView) findViewById(R.id.ad_detailview);
        mRightBottomLayout = findViewById(R.id.bottom_right_layout);
        mFullScreenLayout = findViewById(R.id.full_screen_layout);
        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = (ImageView) findViewById(R.id.ad_volume_img);

    }

    /**
     * 初始化右上角倒计时和免流标识的view
     */
    private void initCountDownView() {
        mRightToplayout = findViewById(R.id.right_top_layout);
        mCountDownUI = (QAdBaseCountDownView) findViewById(R.id.ad_countdown);
        mFreeFlowIV = (ImageView) findViewById(R.id.ad_free_flow);
    }

    /**
     * 初始化退出按钮view
     */
    private void initReturnView() {
        mReturnLayout = findViewById(R.id.ad_return_layout);
    }

    /**
     * 初始化广告标识
     */
    private void initDspTagView() {
        mDspTxView = (TextView) findViewById(R.id.ad_tx_dsp);
    }

    /**
     * 初始化广告引导浮层
     */
    public void initDownloadGuideView() {
        mAdGuideLayout = (ViewGroup) findViewById(R.id.ad_download_guide_layout);
    }



    /**
     * 根据音量大小选择不同音量图标
     *
     * @param volumn : 音量大小
     * @return res Id
     */
    @Override
    public int getVolumeDrawable(float volumn) {
        int ResId;

        // Zero and any negative value choose the muted icon; anything above 0 chooses the sound-on
        // icon.
        if (volumn <= 0) {
            ResId = R.drawable.ad_img_preroll_sound_off;
        } else {
            ResId = R.drawable.ad_img_preroll_sound_on;
        }

        return ResId;
    }


    @Override
    public void refreshRightTopLayoutParams(int mSupportFullScreen, ViewGroup.MarginLayoutParams rParams) {
        if (rParams == null) {
            return;
        }
        // At density 3 this gives 36 when mSupportFullScreen is 2, and 33 otherwise; the cast
        // truncates fractional pixels.
        int margin = mSupportFullScreen == 2 ? (int) (QADUtil.sDensity * 12) :(int) (QADUtil.sDensity * 11);
        int rightMargin = margin;
        rParams.rightMargin = changeRightMarginIfNeed(rightMargin, mSupportFullScreen);
    }

    @Override
    public void refreshRightBottomLayoutParams(int mSupportFullScreen, ViewGroup.MarginLayoutParams rParams) {
        if (rParams == null) {
            return;
        }
        // Right and bottom margins are always equal: at density 2.75 they are 33 in mode 2, and 22
        // otherwise.
        int marginRight = mSupportFullScreen == 2 ?  (int) (QADUtil.sDensity * 12) : (int) (QADUtil.sDensity * 8);
        int marginBottom = mSupportFullScreen == 2 ?  (int) (QADUtil.sDensity * 12) : (int) (QADUtil.sDensity * 8);
        rParams.rightMargin = marginRight;
        rParams.bottomMargin = marginBottom;
    }

    /**
     * 华为刘海屏check
     * @param rightMargin   原本要设置的rightMargin
     * @param mSupportFullScreen    全屏支持类型
     * @return  如果mSupportFullScreen为2并且是华为刘海屏，并且刘海宽度小于130，就将刘海高度加到rightMargin里面
     */
    private int changeRightMarginIfNeed(int rightMargin, int mSupportFullScreen) {
        //mSupportFullScreen为2并且是华为刘海屏，并且刘海宽度小于130，就将刘海高度加到rightMargin里面
        if(mSupportFullScreen == 2
                && AdCheckUtils.isHuawei()
                &&  AdCheckUtils.SupportHuaweiNotchInScreen(mContext)){
            // Only a two-element result is used. Element 0 is compared with 130, and element 1 is
            // added. With a margin of 33, {100, 80} gives 113, while {200, 80} keeps 33.
            int screen[] = AdCheckUtils.getNotchSize(mContext);
            if(screen != null && screen.length == 2){
                if(screen[0] < 130){
                    rightMargin = rightMargin + screen[1];
                }
            }
        }
        return rightMargin;
    }

    @Override
    public void onClickListener(View clickView) {

    }

}
