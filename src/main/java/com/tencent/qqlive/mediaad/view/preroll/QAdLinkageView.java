/*
 * Preroll linkage banner with an icon, title, subtitle and action button, built from the linkInfo
 * of an AdInsideVideoItem. Each tap, on a child or on the banner itself, goes to one
 * InternalListener as a ClickArea code. The touch coordinates recorded in dispatchTouchEvent go
 * with it. On first attach the view sends one show event and subscribes to DownloadTextPublisher,
 * whose progress text replaces the button label from any thread. clone builds a copy with the same
 * listener, item and button text.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadTextPublisher;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;

/**
 * 联动广告条View
 *
 */

public class QAdLinkageView extends RelativeLayout implements View.OnClickListener,
        DownloadTextPublisher.ITextChangedCallback {

    private static final String TAG = "LinkageView";

    private TextView mDownloadBtn;
    private TextView mSubtitleTv;
    private TextView mTitleTv;
    private QAdImageView mIcon;

    /**
     * Kept as an identity check in updateData, so passing the same instance again does nothing.
     */
    private volatile AdInsideVideoItem mAdItem;
    private AdLinkInfo mAdLinkInfo;
    private InternalListener mInternalListener;
    /**
     * Limits the show report to the first attach of this instance, even if the view is detached
     * and attached again.
     */
    private boolean mHasReported;
    /**
     * Last text received from DownloadTextPublisher; getTitle prefers it over the link title.
     */
    private String mButtonText;

    /**
     * Created on the first dispatched touch and then reused, so listeners get null if a click
     * arrives before any touch.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo;

    public QAdLinkageView(Context context) {
        super(context);
        init(context);
    }

    public QAdLinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * setupListener dereferences all four children, so the layout must contain each of these ids.
     */
    private void init(Context context) {
        inflate(context, R.layout.linkage_view, this);
        mDownloadBtn = (TextView)findViewById(R.id.download_btn);
        mSubtitleTv = (TextView)findViewById(R.id.sub_title);
        mTitleTv = (TextView)findViewById(R.id.title);
        mIcon = (QAdImageView)findViewById(R.id.icon);
        this.setBackgroundColor(Color.parseColor("#ffffff"));
        setupListener();
    }

    /**
     * 数据更新
     *
     * @param jumpButtonText 下载按钮的文本
     */
    public void updateData(AdInsideVideoItem insideVideoItem, CharSequence jumpButtonText) {
        // A new object with equal content still redraws; only the same reference is skipped.
        if (insideVideoItem == null || insideVideoItem == mAdItem) {
            return;
        }
        mAdItem = insideVideoItem;
        if (mAdItem != null) {
            mAdLinkInfo = mAdItem.linkInfo;
        }
        // Without link info the item is still stored, so a repeat call with it is ignored, but no
        // view changes.
        if (mAdLinkInfo == null) {
            return;
        }

        if(mTitleTv != null) {
            mTitleTv.setText(getTitle());
        }
        if(mSubtitleTv != null) {
            // The subtitle is parsed as HTML and falls back to "广告" when empty.
            mSubtitleTv.setText(Html.fromHtml(getSubTitle()));
        }

        if(mIcon != null) {
            mIcon.setCornersRadius(AppUIUtils.dip2px(6.0F));
            mIcon.updateImageView(mAdLinkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP,
                                  R.drawable.pause_ad_banner_tips_logo, true);
        }

        // An empty caller text falls back to the link's buttonTitle.
        if (TextUtils.isEmpty(jumpButtonText)) {
            jumpButtonText = mAdLinkInfo.buttonTitle;
        }
        if(mDownloadBtn != null) {
            mDownloadBtn.setText(jumpButtonText);
        }
    }

    /**
     * 获取按钮上的文本内容
     *
     * @return CharSequence
     */
    public CharSequence getBtnText() {
        return mDownloadBtn != null? mDownloadBtn.getText() : "";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mHasReported) {
            reportShowed();
            mHasReported = true;
        }

        // Lets onPublishText receive download or app-launch progress text for the button.
        DownloadTextPublisher.register(this);
    }

    /**
     * 将触点坐标转换成相对于view区域的坐标，包括down、up触点坐标和view的实际宽高
     * 在dispatchTouchEvent里面做，确保所有event都收得到
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Positions are raw event coordinates minus the view's window location: a raw X of 300 on
        // a view at X 100 stores 200.
        int[] location = new int[2];
        this.getLocationInWindow(location);
        int viewX = location[0];
        int viewY = location[1];

        if (extraClickInfo == null) {
            extraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            extraClickInfo.downX = (int)ev.getRawX() - viewX;
            extraClickInfo.downY = (int)ev.getRawY() - viewY;
            break;
        // A cancelled gesture is recorded as the up point.
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            extraClickInfo.upX = (int)ev.getRawX() - viewX;
            extraClickInfo.upY = (int)ev.getRawY() - viewY;
            break;

        }
        // Size is refreshed on every event from the measured dimensions.
        extraClickInfo.height = this.getMeasuredHeight();
        extraClickInfo.width = this.getMeasuredWidth();
        // Recording never consumes an event; normal dispatch decides.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Child clicks are dropped while no listener is set.
        if (mInternalListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.download_btn) {
            mInternalListener.onClick(ClickArea.DOWNLOAD_BUTTON, extraClickInfo);

        } else if (id == R.id.sub_title) {
            mInternalListener.onClick(ClickArea.ADVERTISER_NAME, extraClickInfo);

        } else if (id == R.id.title) {
            mInternalListener.onClick(ClickArea.TITLE, extraClickInfo);

        } else if (id == R.id.icon) {
            mInternalListener.onClick(ClickArea.ADVERTISER_ICON, extraClickInfo);

        }
    }

    @Override
    public void onPublishText(DownloadTextPublisher.TextInfo textInfo) {
        //接收下载或唤端进度
        if (textInfo == null || TextUtils.isEmpty(mButtonText = textInfo.getText())) {
            return;
        }

        updateButtonText(mButtonText);
    }

    public AdInsideVideoItem getData() {
        return mAdItem;
    }

    public void setInternalListener(InternalListener listener) {
        this.mInternalListener = listener;
    }

    /**
     * 获取内部监听器
     */
    public InternalListener getInternalListener() {
        return mInternalListener;
    }

    /**
     * BANNER is sent for taps on the banner outside the four listened children.
     */
    public interface ClickArea {

        /**
         * 广告主icon
         */
        int ADVERTISER_ICON = 1;

        /**
         * 广告主名称
         */
        int ADVERTISER_NAME = 2;

        /**
         * 下载按钮
         */
        int DOWNLOAD_BUTTON = 3;

        /**
         * 整个条幅
         */
        int BANNER = 4;

        /**
         * title
         */
        int TITLE = 5;

    }

    /**
     * 内部监听器
     */
    public interface InternalListener {

        /**
         * 点击事件，点击区域可参考ClickArea
         * @param clickArea 根据该参数判断用户针对哪个区域进行操作
         * @param data 携带触点坐标信息
         */
        void onClick(int clickArea, QAdStandardClickReportInfo.ClickExtraInfo data);
    }

    private void setupListener() {
        mDownloadBtn.setOnClickListener(this);
        mSubtitleTv.setOnClickListener(this);
        mTitleTv.setOnClickListener(this);
        mIcon.setOnClickListener(this);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAdLog.d(TAG, "LinkageView clicked.");
                if (mInternalListener != null) {
                    mInternalListener.onClick(ClickArea.BANNER, extraClickInfo);
                }
            }
        });
    }

    private void updateButtonText(final String text) {
        if (mDownloadBtn == null) {
            return;
        }
        // The publisher may call from any thread; off the main looper the update is posted to this
        // view's UI queue.
        final boolean isUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isUiThread) {
            mDownloadBtn.setText(text);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the posted task runs later.
                    if (mDownloadBtn != null) {
                        mDownloadBtn.setText(text);
                    }
                }
            });
        }
    }

    /**
     * Progress text wins, then the link title, else an empty string.
     */
    private String getTitle() {
        if(!TextUtils.isEmpty(mButtonText)) {
            return mButtonText;
        }
        if(mAdLinkInfo != null && !TextUtils.isEmpty(mAdLinkInfo.title)) {
            return mAdLinkInfo.title;
        }
        return "";
    }

    private String getSubTitle() {
        return (mAdLinkInfo == null || TextUtils.isEmpty(mAdLinkInfo.subTitle)) ? "广告" : mAdLinkInfo.subTitle;
    }

    private void reportShowed() {
        // Nothing is reported unless the whole chain down to actionReport is present; individual
        // values may still be null in the map.
        if (mAdItem == null || mAdItem.orderItem == null || mAdItem.orderItem.adAction == null || mAdItem.orderItem.adAction.actionReport == null) {
            return;
        }
        AdActionReport report = mAdItem.orderItem.adAction.actionReport;
        String adId = mAdItem.orderItem.orderId;
        String adReportParams = report.adReportParams;
        String adReportKey = report.adReportKey;
        HashMap<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("adReportParams", adReportParams);
        extraMap.put("adReportKey", adReportKey);
        extraMap.put("adId", adId);
        QAdMTAReportUtils.reportUserEvent("ADPrerollVerticalBannerShow", extraMap);
    }

    /**
     * 克隆一个 QAdLinkageView
     *
     * @param context 新建 QAdLinkageView 的 context
     * @param view 原来的 QAdLinkageView
     */
    public static QAdLinkageView clone(Context context, QAdLinkageView view) {
        // Returns null if either argument is null.
        if (context == null || view == null) {
            return null;
        }
        QAdLinkageView retView = new QAdLinkageView(context);
        retView.setInternalListener(view.getInternalListener());
        // The new view's item is null, so updateData always proceeds unless the source's item is
        // null. The copy has its own report flag and reports again when attached.
        retView.updateData(view.getData(), view.getBtnText());
        return retView;
    }
}
