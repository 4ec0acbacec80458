package com.tencent.qqlive.mediaad.view.anchor.MaskView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Base view of mark for corner types.
 */
public abstract class QAdMaskBaseView extends FrameLayout implements IQAdMaskView {

    private static final String TAG = "MarkView";

    // 关闭按钮 mCloseBtn close button
    protected View mCloseBtn;
    // 广告标识 mAdTagView ad tag
    protected View mAdTagView;

    // mark数据 mPlayerInfo mark data
    protected QAdCornerPlayerInfo mPlayerInfo;

    // mark上下文Context context of mark
    protected Context mContext;

    public QAdMaskBaseView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Can be null or set after setData; the close button reads it only at click time.
     */
    protected QAdCornerMarkClickListener mQAdCornerMarkClickListener;

    /**
     * Set markView clickListener
     */
    public void setQAdCornerMarkClickListener(QAdCornerMarkClickListener listener) {
        mQAdCornerMarkClickListener = listener;
    }

    /**
     * Fill data of close button
     */
    private void fillDataToCloseBtn() {
        // If setData runs before the views are assigned, the close button is left untouched and
        // gets no click listener.
        if (mCloseBtn == null || mPlayerInfo == null) {
            QAdLog.w(TAG, "closeBtn or markinfo is null");
            return;
        }
        mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? View.VISIBLE : View.GONE);
        // Passes true only when the corner ad type is 15.
        mCloseBtn.setBackgroundResource(getCloseBtnDrawable(mPlayerInfo.getCornerAdType() == 15));
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A click with no listener set is ignored.
                if (mQAdCornerMarkClickListener != null) {
                    QAdLog.i(TAG, "closeBtn is click");
                    mQAdCornerMarkClickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * Fill data of ad tag
     */
    private void fillDataToAdTagView() {
        if (mAdTagView == null || mPlayerInfo == null) {
            QAdLog.w(TAG, "mTagText or markinfo is null");
            return;
        }
        mAdTagView.setVisibility(mPlayerInfo.isShowAdMark() ? View.VISIBLE : View.GONE);
    }

    /**
     * Set meta data
     * @param playerInfo meta data
     */
    public void setData(QAdCornerPlayerInfo playerInfo) {
        // Subclasses must assign mCloseBtn and mAdTagView before calling this, or both fill steps
        // are skipped. A null playerInfo also leaves the views unchanged.
        mPlayerInfo = playerInfo;
        fillDataToCloseBtn();
        fillDataToAdTagView();
    }

    /**
     * Clickable of mark listener.
     */
    public interface QAdCornerMarkClickListener {
        /**
         * Close mark's click event.
         */
        void onCloseClick();
    }
}
