/*
 * Shows a full-screen ad landing page: a title bar with a close button, a back button, a
 * right-hand refresh or share button and a thin progress line, above a pull-down content view that
 * holds a web view. A caller builds the page, either hosts it in its own activity or overlays it
 * with attachToCurrentActivity, then calls loadWebView, which creates the web view wrapper, sets
 * cookies, the user agent, the clients and a download listener, and loads the URL. Closing goes
 * through closeLandingView, doClose and removeSelf, which tear down the JS bridge and web view and
 * then either call the page listener or send local broadcasts tagged with requestId. The page also
 * serves as the JS bridge handler for share, login-cookie, intent and page-ready callbacks.
 * mWebViewWrapper, mJsBridge, shareInfo, mAdQuality and hasRemovedSelf are the state these paths
 * share.
 */
package com.tencent.qqlive.qadcore.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.service.AdCoreQuality;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.utility.WorkThreadManager;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The click listener this class implements is registered only on the right title button; close and
 * back have their own listeners.
 */
public class AdCorePage extends RelativeLayout implements View.OnClickListener, AdCoreJsBridge.Handler {

    private static final String TAG = "AdCorePage";

    /**
     * Duration in milliseconds of both the slide-up on attach and the slide-down on close.
     */
    private static final int ANIM_DURATION = 200;

    /**
     * View id of the title bar; the content view and the error page use it in BELOW rules so they
     * start under the bar.
     */
    protected static final int TitleId = 99;
    private static final int WebViewId = 101;

    public static final String TEXT_LOADING = "正在载入...";

    private static final String TEXT_EXCEPTION_TITLE = "推广页面";
    private static final String TEXT_EXCEPTION = "该页面无法正常访问";

    /**
     * mErrorType picks the image and title that showErrorPage uses; blockUrl switches it to
     * ERROR_BLOCK, and it otherwise stays ERROR_NETWORK.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BLOCK = 2;
    public int mErrorType = ERROR_NETWORK;

    /**
     * Values for the "landing_broadcast_notify_type" extra of the local broadcasts, which are sent
     * only when there is no page listener and isInPlayer is true.
     */
    public final static int BROADCAST_TYPE_CLOSED = 1;
    public final static int BROADCAST_TYPE_QUALITY = 2;
    public final static int BROADCAST_TYPE_CLOSING = 3;

    protected String oid;
    protected String soid;

    // for localbroadcast
    private String requestId;

    public AdCoreQuality mAdQuality;
    /**
     * Set only by closeLandingView; removeSelf calls onLandingViewClosed only when this is true.
     */
    private boolean isNormalClosed = false;
    /**
     * Makes removeSelf run once; attachToCurrentActivity resets it, and hasLandingView reports its
     * inverse.
     */
    private boolean hasRemovedSelf = false;

    // Standard implementation error page
    public LinearLayout mLnrError;

    public Context mContext;
    public AdCorePullDownContentView mContentView;

    // the loading view of the top view
    protected ImageView mLoadingView;

    public AdWebViewWrapper mWebViewWrapper;

    /**
     * What codes mHandler receives: reload is posted by reloadWebView, and the auto-dismiss code
     * is scheduled from the reload path while the block error page is showing.
     */
    private static final int MESSAGE_RELOAD_PAGE = 1000;
    public static final int MESSAGE_AUTO_DISMISS_LOADING = 1003;
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_L = 1002;

    private ImageView mImgError;

    public AdCoreServiceHandler adServiceHandler;

    // determine whether this landing page was opened in player page
    private boolean isInPlayer = true;

    public String mLastTitle;
    /**
     * Created once in initView so that every later showErrorPage places the error layout below the
     * title bar.
     */
    private RelativeLayout.LayoutParams mParamsBlock;

    /**
     * Last URL given to loadWebView, stored even when that URL is blocked; updateLoginCookie uses
     * it as the cookie target.
     */
    private String mUrl;

    protected AdCoreJsBridge mJsBridge = null;
    public AdShareInfo shareInfo = null;

    protected final static int leftButtonId = 105;

    public View mImgBtnPrevious, mImgBtnRight;

    protected RelativeLayout trl;
    public TextView titleView;

    protected AdCorePageListener mAdPageListener;
    /**
     * File-chooser callbacks and camera path kept for the chrome client; releaseUploadMsg clears
     * all three together.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    public String mCameraFilePath;

    public boolean isLoadFinished;

    protected ReportListener reportListener;

    protected boolean isIndependentActivity = true;

    public AdCorePage(Context context, AdCorePageListener landingListener,
                      boolean isIndependentActivity, boolean supportJsBridge,
                      AdCoreServiceHandler handler) {
        super(context);

        mContext = context;
        mAdPageListener = landingListener;
        this.isIndependentActivity = isIndependentActivity;
        this.adServiceHandler = handler;

        // Without H5 support mJsBridge stays null, which is why every later use of the bridge
        // checks for null.
        if (AdCoreUtils.isH5Supported()) {
            mJsBridge = new AdCoreJsBridge("mraid",
                    supportJsBridge, this, handler);
            if (adServiceHandler != null) {
                adServiceHandler.registerLoginStatusListener(mJsBridge);
            }
        }
        // The bridge must exist before initialize because the title buttons and clients built
        // later refer to it; the report listener is installed last.
        initialize();
        setReportListener();
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        // An empty id is stored but not copied into the quality record, so a reqId already set by
        // needStatQuality is kept.
        if (!TextUtils.isEmpty(requestId) && mAdQuality != null) {
            mAdQuality.reqId = requestId;
        }
    }

    public void setShareInfo(AdShareInfo info) {
        this.shareInfo = info;
        boolean showRefresh = !isShareInfoEmpty(info);
        // When the all-share config flag is on, the share icon is requested even with empty share
        // info; a refresh icon is shown only when the flag is off and the info is empty.
        boolean enableLandingViewAllShare = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewAllShare; //true表示全域分享
        showRefresh = enableLandingViewAllShare ? true : showRefresh;
        updateRightImgButton(showRefresh, mImgBtnRight, true);
    }

    /**
     * Info counts as empty only when logo, subtitle, title and url are all empty; one non-empty
     * field is enough for it to be used.
     */
    private boolean isShareInfoEmpty(AdShareInfo info) {
        if (info == null)
            return true;
        if (TextUtils.isEmpty(info.getLogo()) && TextUtils.isEmpty(info.getSubtitle())
                && TextUtils.isEmpty(info.getTitle()) && TextUtils.isEmpty(info.getUrl())) {
            return true;
        }
        return false;
    }

    public AdCoreQuality getAdQuality() {
        return mAdQuality;
    }

    public void setInPlayer(boolean isInPlayer) {
        this.isInPlayer = isInPlayer;
    }

    /**
     * Creates a fresh quality record, so calling it again discards earlier timing; removeSelf and
     * doClose act on quality only when this has been called.
     */
    public void needStatQuality(long adShownTime, int index) {
        mAdQuality = new AdCoreQuality();
        mAdQuality.setAdDidShownTime(adShownTime);
        mAdQuality.index = index;
        mAdQuality.reqId = requestId;
    }

    private void initialize() {
        AdCoreUtils.initParams(mContext);
        initView();
    }

    private void initView() {
        setBackgroundColor(0xffffffff);

        // Returning true consumes every touch that reaches the page's own background, so taps do
        // not fall through to the views beneath the overlay.
        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        addTitleBar();
        addContentView();

        // Layout of the error page, placed below the title bar
        mParamsBlock = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mParamsBlock.addRule(RelativeLayout.BELOW, TitleId);
    }

    /************************** External Interface *********************************/
    /**
     * Adds this page on top of the content of the current Activity.
     */
    public void attachToCurrentActivity() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        hasRemovedSelf = false;
        try {
            // A non-Activity context throws ClassCastException here; the catch reports it through
            // reportListener and the page is not added.
            Activity activity = (Activity) mContext;
            // addContentView throws if the view already has a parent, so any earlier parent is
            // detached first; this lets the same page be attached again.
            if (((RelativeLayout) this).getParent() != null)
                ((ViewGroup) ((RelativeLayout) this).getParent())
                        .removeView(((RelativeLayout) this));
            activity.addContentView(this, params);
            if (null != mAdPageListener) {
                mAdPageListener.onLandingViewPresented();
            }
        } catch (Exception e) {
            if (reportListener != null) {
                reportListener.onException(e, "attachToCurrentActivity");
            }
        }

        // Only overlay pages slide up from the bottom; pages in their own activity appear without
        // this animation.
        if (!isIndependentActivity) {
            popupFromBottom();
        }

    }

    /**
     * Subclasses return false to drop the progress line; mLoadingView then stays null and
     * updateProgress does nothing.
     */
    protected boolean showLoading() {
        return true;
    }

    protected void addTitleBar() {
        trl = new RelativeLayout(mContext);
        trl.setId(TitleId);
        trl.setBackgroundColor(0xffffffff);
        // The bar is 45 dp tall, for example 135 px at density 3.
        int h = (int) (45 * AdCoreUtils.sDensity);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, h);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(trl, lp);

        // add loading bar
        if (showLoading()) {
            TextView line = new TextView(mContext);
            LayoutParams lpx = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (1 * AdCoreUtils.sDensity));
            lpx.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            line.setBackgroundColor(0x21000000);
            trl.addView(line, lpx);

            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xffff7000);
            // The orange progress line starts at zero width on the bar's bottom edge;
            // updateProgress widens it.
            LayoutParams lpk = new LayoutParams(0, (int) (2 * AdCoreUtils.sDensity));
            lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            trl.addView(mLoadingView, lpk);
        }

        // The icon itself is not clickable, so taps pass to the larger wrapping layout below,
        // which is the real close target.
        ImageButton btnLeft = createImageButton("images/ad_close.png");
        btnLeft.setClickable(false);
        int btnLeftW = (int) (24 * AdCoreUtils.sDensity);
        LayoutParams lpBtnLeft = new LayoutParams(btnLeftW, btnLeftW);
        lpBtnLeft.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Create a relativelayout larger range for the response click
        RelativeLayout rlBtnLeft = new RelativeLayout(mContext);
        rlBtnLeft.addView(btnLeft, lpBtnLeft);
        rlBtnLeft.setId(leftButtonId);
        rlBtnLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isIndependentActivity) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                } else {
                    closeLandingView();
                }
            }
        });

        // At density 3 the margin is 36 px, so the close target is 72 by 72 px with a 36 px left
        // margin around a 72 px icon-free border.
        int margin = (int) (12 * AdCoreUtils.sDensity);
        LayoutParams lp2 = new LayoutParams(margin * 2, margin * 2);
        lp2.leftMargin = margin;
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        trl.addView(rlBtnLeft, lp2);

        FrameLayout titleFL = new FrameLayout(mContext);

        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setSingleLine();
        titleView.setEllipsize(TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(TEXT_LOADING);
        titleView.setTextColor(0xff222222);

        FrameLayout.LayoutParams pmk = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pmk.gravity = Gravity.CENTER;
        titleFL.addView(titleView, pmk);

        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 88 dp on each side keeps a centered title clear of the buttons; longer titles end with
        // an ellipsis.
        titleLp.leftMargin = (int) (88 * AdCoreUtils.sDensity);
        titleLp.rightMargin = (int) (88 * AdCoreUtils.sDensity);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        trl.addView(titleFL, titleLp);

        LinearLayout rightGroupPanel = new LinearLayout(mContext);
        rightGroupPanel.setGravity(Gravity.CENTER_VERTICAL);
        buildRightTitleButtons(rightGroupPanel);
        LayoutParams llRightPanel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        llRightPanel.addRule(ALIGN_PARENT_RIGHT);
        llRightPanel.addRule(CENTER_VERTICAL);
        llRightPanel.setMargins(0, 0, margin, 0);
        trl.addView(rightGroupPanel, llRightPanel);

        // add back button
        mImgBtnPrevious = createImageButton("images/ad_back.png");
        int btn_w = (int) (24 * AdCoreUtils.sDensity);
        LayoutParams lpPrevious = new LayoutParams(btn_w, btn_w);
        lpPrevious.addRule(RelativeLayout.CENTER_VERTICAL);
        lpPrevious.addRule(RelativeLayout.RIGHT_OF, leftButtonId);
        lpPrevious.setMargins(margin, 0, 0, 0);
        trl.addView(mImgBtnPrevious, lpPrevious);
        mImgBtnPrevious.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWebViewWrapper == null || mWebViewWrapper.getWebview() == null) {
                    return;
                }
                // When the error page is up, back first returns to the web page and restores
                // mLastTitle; the button hides again only if the web view has no history left.
                if (mLnrError != null && mLnrError.isShown()) { // if error page is showing, we should show web page
                    mLnrError.setVisibility(View.GONE);
                    if (!mWebViewWrapper.canGoBack()) {
                        mImgBtnPrevious.setVisibility(View.GONE);
                    }
                    titleView.setText(mLastTitle);
                    mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
                } else {
                    mWebViewWrapper.goBack();
                }
            }
        });
        mImgBtnPrevious.setVisibility(View.GONE);
    }

    protected void buildRightTitleButtons(LinearLayout rightGroupPanel) {
        mImgBtnRight = createImageButton("images/ad_refresh.png");
        mImgBtnRight.setVisibility(View.GONE);
        mImgBtnRight.setOnClickListener(this);
        // The Boolean tag tells onClick what to do: false means reload, and updateRightImgButton
        // sets true when the share icon is shown.
        mImgBtnRight.setTag(false);
        int btn_w = (int) (24 * AdCoreUtils.sDensity);
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(btn_w, btn_w);
        rightGroupPanel.addView(mImgBtnRight, lpRight);
    }

    private void addContentView() {
        mContentView = new AdCorePullDownContentView(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, TitleId);
        addView(mContentView, lp);
    }

    /**
     * The width is the page width times the clamped percent divided by 100 in integer math; for
     * width 1080 and progress 37 that is 39960 / 100 = 399 px, and progress 150 becomes 100, fills
     * the width and hides the line.
     */
    public void updateProgress(int newProgress) {
        QAdLog.d(TAG, "newProgress: " + newProgress);
        if (mLoadingView == null) return;

        if (newProgress < 0) {
            newProgress = 0;
        }

        if (newProgress > 100) {
            newProgress = 100;
        }
        ViewGroup.LayoutParams params = mLoadingView.getLayoutParams();
        params.width = getWidth() * newProgress / 100;
        mLoadingView.setLayoutParams(params);
        invalidate();

        if (newProgress >= 100) {
            mLoadingView.setVisibility(View.INVISIBLE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    // Generic button to create a top bar, each button has the same settings
    protected ImageButton createImageButton(String imgUrl) {
        ImageButton btn = new ImageButton(mContext);
        btn.setBackgroundColor(0x00000000);
        // Icons are loaded from app assets at scale 1; the transparent color set first is replaced
        // by this drawable.
        btn.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(imgUrl, 1f));
        return btn;
    }

    public void doMindPing() {
        if (!TextUtils.isEmpty(oid) && reportListener != null) {
            // Sends the fixed event code 16001 through reportListener, only when an oid has been
            // set.
            reportListener.onMindPing(oid, "16001");
        }
    }

    public boolean isMindClick(String url) {
        // True only when the URL's tadmindclick parameter equals the exact text "true".
        return "true".equals(AdCoreUtils.getValueFromLink(url, "tadmindclick"));
    }

    /******************************** WebView settings **********************************/
    // loaded by url text
    public void loadWebView(String url) {
        mUrl = url;
        QAdLog.d(TAG, "loadWebView url: " + url);
        // A blocked URL shows the block error page and returns before any web view exists, so the
        // later code must handle mWebViewWrapper being null.
        if (blockUrl(url)) {
            return;
        }
        if (mAdQuality != null) {
            mAdQuality.startLoadLp();
        }

        updateProgress(0);

        try {
            // Creation errors are logged and leave the wrapper null; the branch below then closes
            // the page the same way the close button does.
            mWebViewWrapper = AdWebViewWrapper.create(mContext, true);
        } catch (Throwable e) {
            QAdLog.w(TAG, "init AdWebView failed: " + e.toString());
        }
        if (mWebViewWrapper == null) {
            if (isIndependentActivity) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                closeLandingView();
            }
            return;
        }
        LayoutParams webParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (mContentView != null && mWebViewWrapper != null) {
            mContentView.setWebview(mWebViewWrapper, webParams);
        }

        mWebViewWrapper.setBuiltInZoomControls(true);
        if (mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().setScrollBarStyle(
                    View.SCROLLBARS_INSIDE_OVERLAY);
        }
        // Cookies and the user agent are set before any loadUrl so the first request carries them;
        // this also applies any user agent stored by appendUserAgentString.
        prepareCookie(mUrl);

        // WebView settings set
        setWebViewClient();
        setWebChromeClient();
        // Downloads are not performed in the page: the URL goes either to the service handler for
        // an app store or to an ACTION_VIEW intent, and intent failures are only logged.
        mWebViewWrapper.setDownloadListener(new AdWebViewWrapper.AdDownloadListener() {

            @Override
            public void onDownloadStart(final String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (QAdAppConfigManager.getInstance().isForGoogle()) {
                    QADUtilsConfig.getServiceHandler().gotoGooglePlay(getActivity(), url);
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Throwable e) {
                        QAdLog.e(TAG, e);
                    }
                }
            }
        });
        // On Android 4.4, load a blank page before the real url

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            mWebViewWrapper.loadUrl("about:blank");
        }
        mWebViewWrapper.loadUrl(url);
        if (mContentView != null) {
            // The pull-down hint names the host from getDomain, which can be null for URLs without
            // a host.
            mContentView.setPullDownText("网页由 " + getDomain(url) + " 提供");
        }
        if (mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only long presses on images or image links offer saving; the URL must pass
                    // isHttpUrl or no dialog appears.
                    boolean isImage = mWebViewWrapper.isHitTestResultInImageOrImageAnchor();
                    QAdLog.d(TAG, "onLongClick, isHitTestResultInImageOrImageAnchor: " + isImage);
                    if (isImage) {
                        final String url = mWebViewWrapper.getHitTestResultExtra();
                        if (!AdCoreUtils.isHttpUrl(url)) {
                            return false;
                        }
                        QAdLog.d(TAG, "onLongClick, hit: " + url);
                        new AlertDialog.Builder(mContext)
                                .setMessage("是否要保存图片？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                final String toastMsg;
                                                if (!AdCoreUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    toastMsg = "没有存储权限，请授予权限后重试";
                                                } else {
                                                    // The file name is the text after the last slash, so
                                                    // a URL with a query string keeps it in the name;
                                                    // the file goes under DCIM in external storage.
                                                    String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                                                    String filePath = Environment.getExternalStorageDirectory().getPath()
                                                            + File.separator + "DCIM" + File.separator + fileName;
                                                    QAdLog.d(TAG, "onLongClick, filePath: " + filePath);
                                                    // imageUrlToFile returns 1 when saved and -1 when
                                                    // the file already exists; any other value is shown
                                                    // as a failure.
                                                    int result = AdCoreUtils.imageUrlToFile(url, filePath);
                                                    if (result == 1) {
                                                        toastMsg = "图片保存成功";
                                                    } else if (result == -1) {
                                                        toastMsg = "图片已经存在";
                                                    } else {
                                                        toastMsg = "图片保存失败";
                                                    }
                                                }
                                                // Saving runs on a pool thread, so the toast is
                                                // posted back to the UI thread with the application
                                                // context.
                                                AdCoreUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(QADUtilsConfig.getAppContext(), toastMsg, Toast.LENGTH_LONG).show();
                                                    }
                                                }, 0);
                                            }
                                        });

                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        // Returning false in every branch lets the web view's own long-press
                        // handling continue after the dialog is shown.
                        return false;
                    }
                    return false;
                }
            });
        }
    }

    private void prepareCookie(String url) {
        // The sync manager is created and started before cookies are written, and sync is forced
        // at the end of this method.
        CookieSyncManager.createInstance(mContext);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // Third-party cookies can only be enabled from API 21; older devices skip this.
        if (mWebViewWrapper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mWebViewWrapper.setAcceptThirdPartyCookies(true);

        CookieSyncManager.getInstance().startSync();

        // user agent
        StringBuffer userAgent = new StringBuffer();
        userAgent.append(mWebViewWrapper != null ? mWebViewWrapper.getUserAgentString() : "");
        userAgent.append(" TadChid/").append(AdCoreSetting.getChid());

        // app version
        PackageManager pm = getContext().getPackageManager();
        try {
            // The package lookup needs an Activity context; any failure, including a failed cast,
            // only leaves out the AppVersion part.
            PackageInfo packageInfo = pm.getPackageInfo(((Activity) (getContext())).getApplication().getPackageName(), 0);
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                userAgent.append(" AppVersion/").append(packageInfo.versionName);
            }
        } catch (Throwable t) {
            QAdLog.e(TAG, t.getMessage());
        }

        // The contains check stops the same external user agent being added twice.
        if (!TextUtils.isEmpty(externalUserAgent)) {
            boolean isExternalUaExists = userAgent.toString().contains(externalUserAgent);
            if (!isExternalUaExists) {
                userAgent.append(" " + externalUserAgent);
            }
            QAdLog.d(TAG, "prepareCookie, current ua: " + userAgent + ", externalUserAgent: "
                    + externalUserAgent + ", isExternalUaExists: " + isExternalUaExists);
        }
        // This runs without a null check, so prepareCookie may only be called after the wrapper
        // has been created, as loadWebView does.
        mWebViewWrapper.setUserAgentString(userAgent.toString());

        // Cookie
        if (isQQDomain(url)) {
            String cookie = AdCoreStore.getInstance().getLoginCookie();
            updateLoginCookie(cookie);
        }
        setLCookie(cm, url);
        CookieSyncManager.getInstance().sync();
    }

    private void setLCookie(CookieManager cookieManager, String url) {

        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Only hosts ending with the fixed suffix below get cookies; any parse error is
            // swallowed and no cookies are set.
            URI uriObj = new URI(url);
            String domain = uriObj.getHost();
            if (TextUtils.isEmpty(domain) || !domain.endsWith(".l.qq.com")) {
                return;
            }
            QADCoreCookie adCoreCookie = QADCoreCookie.getInstance();

            List<HttpCookie> cookieList = adCoreCookie.getCookieListByUri(uriObj);

            if (!AdCoreUtils.isEmpty(cookieList)) {
                for (HttpCookie cookie : cookieList) {
                    if (cookie != null) {
                        // Each stored cookie is written as "name=value;" against the fixed cookie
                        // domain rather than the page URL; null entries are skipped.
                        cookieManager.setCookie(".l.qq.com", cookie.getName() + "=" + cookie.getValue() + ";");
                    }
                }
            }

            // An soid cookie is added only after setSoid has been called with a non-empty value.
            if (!TextUtils.isEmpty(soid)) {
                cookieManager.setCookie(".l.qq.com", "soid=" + soid + ";");
            }
        } catch (Throwable e) {

        }

    }

    /**
     * Set WebViewClient
     */
    private void setWebViewClient() {
        // The wrapper's engine type picks which client factory is used; both receive the bridge
        // and this page.
        mWebViewWrapper.setWebViewClient(mWebViewWrapper.isX5()
                ? AdCoreWebViewHelper.createAppPageWebViewClient(mJsBridge, this)
                : AdCoreWebViewHelper.createAdCorePageWebViewClient(mJsBridge, this));
    }

    /**
     * Decide whether the app should jump.
     * @param intentUrl the link inside the page jumps to.
     * @return true if the jump is allowed
     */
    public boolean isAllowJump(String intentUrl) {
        if (TextUtils.isEmpty(intentUrl)) {
            return false;
        }

        // With the block config off every non-empty URL may jump; with it on, only URLs starting
        // with a whitelisted prefix may jump, and an empty whitelist blocks all.
        boolean isBlock = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewBlockAppJump;
        if (!isBlock) {
            QAdLog.i(TAG, "isAllowJump -> allow app jump(block config is close): " + intentUrl);
            return true;
        }

        ArrayList<String> enableJumpSchemes = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().landingViewAppWhitelist;
        QAdLog.i(TAG, "isAllowJump -> enableJumpSchemes: " + enableJumpSchemes);
        if (!QADUtil.isEmpty(enableJumpSchemes)) {
            for (String enableJumpScheme : enableJumpSchemes) {
                if (intentUrl.startsWith(enableJumpScheme)) {
                    QAdLog.i(TAG, "isAllowJump -> allow app jump(block scheme - '" + enableJumpScheme + "'): " + intentUrl);
                    return true;
                }
            }
        }

        return false;
    }



    public String makeNativeUrl(String linkUrl) {
        if (!isAllowJump(linkUrl)) {
            return null;
        }

        if ((linkUrl.startsWith("txvideo") || linkUrl.startsWith("tenvideo2") || linkUrl.startsWith("qqlive"))
                && !linkUrl.contains("sender=self")) {
            linkUrl += "&sender=self";
        }
        return linkUrl;
    }

    private void setWebChromeClient() {
        // The chrome client is chosen by engine type the same way as the web view client and is
        // installed through the helper together with the bridge.
        AdCoreWebViewHelper.setJsWebChromeClient(mWebViewWrapper, mJsBridge, mWebViewWrapper.isX5()
                ? AdCoreWebViewHelper.createAppPageWebChromeClient(mJsBridge, this)
                : AdCoreWebViewHelper.createAdCorePageWebChromeClient(mJsBridge, this));
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    /**
     * Call after a file-chooser result is delivered so a later chooser starts without stale
     * callbacks.
     */
    public void releaseUploadMsg() {
        mUploadMessage = null;
        mCameraFilePath = null;
        mUploadCallbackAboveL = null;
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public void showErrorPage() {

        // The error layout is built and added once, then reused and refilled on later calls.
        if (mLnrError == null) {
            mLnrError = new LinearLayout(mContext);
            mLnrError.setGravity(Gravity.CENTER);
            mLnrError.setOrientation(LinearLayout.VERTICAL);

            mImgError = new ImageView(mContext);

            TextView wording = new TextView(mContext);
            wording.setGravity(Gravity.CENTER);
            wording.setText(TEXT_EXCEPTION);
            wording.setTextColor(Color.rgb(0x67, 0x6E, 0x75));
            wording.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mLnrError.addView(mImgError, layoutParams);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The text size and the top margin are raw pixel values, not scaled by density.
            layoutParams1.topMargin = 75;
            mLnrError.addView(wording, layoutParams1);
            addView(mLnrError, mParamsBlock);
        }

        // A network error clears the title and leaves the web view as is; a block error sets the
        // fixed title, hides the web view and shows back so the user can return.
        if (mErrorType == ERROR_NETWORK) {
            titleView.setText(null);
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_network_error.png", 1f));
        } else {
            titleView.setText(TEXT_EXCEPTION_TITLE);
            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                mWebViewWrapper.getWebview().setVisibility(View.GONE);
                mImgBtnPrevious.setVisibility(View.VISIBLE);
            }
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_intercept_error.png", 1f));
        }
        mLnrError.setVisibility(View.VISIBLE);
    }

    /**************************
     * /// External Interface *
     **************************************/

    // pop-up controller from bottom
    private void popupFromBottom() {
        // Relative values of 1 to 0 move the page from one full own height below to its place;
        // fillAfter keeps the end position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,// From x
                Animation.RELATIVE_TO_SELF, 0,// To x
                Animation.RELATIVE_TO_SELF, 1,// From y
                Animation.RELATIVE_TO_SELF, 0);// To y

        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    private void doClose() {

        // 结果回调
        if (null != mAdPageListener) {
            // With a listener it is notified directly; without one, a closing broadcast is sent
            // only for pages in the player.
            mAdPageListener.onLandingViewWillClose();
        } else {
            if (isInPlayer) {
                // 发送即将关闭的广播
                Intent intent = new Intent();
                intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSING);
                intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
                sendLocalBroadcast(intent);
            }
        }

        // The bridge is unregistered from login and share events before destory, so the service
        // handler stops calling it.
        if (adServiceHandler != null) {
            adServiceHandler.unregisterLoginStatusListener(mJsBridge);
            adServiceHandler.unregisterShareListener(mJsBridge);
        }

        if(mJsBridge!=null) {
            mJsBridge.destory();
        }

        // Overlay pages slide down and are removed when the animation ends; pages in their own
        // activity are removed at once.
        if (!isIndependentActivity) { //是否独立页面
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,// From x
                    Animation.RELATIVE_TO_SELF, 0,// To x
                    Animation.RELATIVE_TO_SELF, 0,// From y
                    Animation.RELATIVE_TO_SELF, 1);// To y

            anim.setDuration(ANIM_DURATION);
            anim.setFillAfter(true);
            startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeSelf();
                }
            });
        } else {
            removeSelf();
        }

        // Durations are read here, which for the animated close is before removeSelf calls exit on
        // the quality record.
        if (mAdQuality != null) {
            // 通知落地页加载与停留时长
            long loadDuration = mAdQuality.getLpLoadDuration();
            long stayDuration = mAdQuality.getLpStayDuration();
            QAdLandPageInfoPublisher.LandPageInfo info = new QAdLandPageInfoPublisher.LandPageInfo(loadDuration, stayDuration);
            QAdLandPageInfoPublisher.notifyAllListeners(info);
        }
    }

    public void closeLandingView() {
        // Marks the close as normal so that removeSelf reports onLandingViewClosed to the
        // listener.
        isNormalClosed = true;
        doClose();
    }

    public boolean hasLandingView() {
        QAdLog.d(TAG, "hasLandingView " + !hasRemovedSelf);
        return !hasRemovedSelf;
    }

    private void sendLocalBroadcast(Intent intent) {
        // All three broadcast types share this action; receivers tell them apart by the type extra
        // and match the ad by the request id extra.
        intent.setAction("landing_broadcast_action");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void removeSelf() {
        // Guards against a second teardown, for example if removal is triggered again while the
        // close animation runs.
        if (hasRemovedSelf) {
            return;
        }

        QAdLog.d(TAG, "doRemove");
        hasRemovedSelf = true;

        // exit finishes the quality record before it is put into the quality broadcast.
        if (mAdQuality != null) {

            mAdQuality.exit();

            if (mAdPageListener == null && isInPlayer) {
                // 播放器Page时，发送质量统计的广播
                Intent intent = new Intent();
                intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_QUALITY);
                intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
                intent.putExtra("landing_broadcast_quality", mAdQuality);
                sendLocalBroadcast(intent);
            }
        }

        // The page is detached from its parent first; errors here are ignored so teardown
        // continues.
        try {
            if (getParent() != null)
                ((ViewGroup) getParent()).removeView(this);
        } catch (Throwable t) {
        }

        // The web view is taken out of the content view before it is destroyed.
        if (mContentView != null && mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            try {
                mContentView.removeView(mWebViewWrapper.getWebview());
            } catch (Throwable t) {
            }
        }

        try {
            removeView(mLnrError);
        } catch (Throwable t) {
        }


        // History is cleared and a blank page loaded before destroy, so the old page stops before
        // the wrapper is released.
        if (mWebViewWrapper != null) {
            mWebViewWrapper.removeAllViews();
            mWebViewWrapper.clearHistory();
            mWebViewWrapper.loadUrl("about:blank");
            mWebViewWrapper.destroy();
        }

        try {
            // Cookie syncing was started in prepareCookie and is stopped here; errors are ignored.
            CookieSyncManager.getInstance().stopSync();
        } catch (Throwable t) {
        }

        // The listener gets onLandingViewClosed only for closes through closeLandingView; without
        // a listener a closed broadcast is sent for pages in the player.
        if (mAdPageListener != null && isNormalClosed) {
            mAdPageListener.onLandingViewClosed();
        }

        if (mAdPageListener == null && isInPlayer) {
            // 播放器Page时，发送关闭的广播
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSED);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }
    }

    /*************************** button click **********************************/
    @Override
    public void onClick(View v) {
        // Views without a Boolean tag are ignored, which is why buildRightTitleButtons sets false
        // before any share state exists.
        if (v.getTag() == null || !(v.getTag() instanceof Boolean)) {
            return;
        }

        boolean isShare = (Boolean) v.getTag();
        if (isShare) {
            AdShareInfo shareInfo = this.shareInfo;
            // When the stored info is missing or empty, share info is built from the bridge, the
            // last title and the web view; if that is also empty nothing happens.
            if (this.shareInfo == null || isShareInfoEmpty(this.shareInfo)) {
                shareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
            }
            if (shareInfo == null || isShareInfoEmpty(shareInfo)) {
                QAdLog.v(TAG, "share info is null while share button is clicked.");
                return;
            }

            QAdLog.v(TAG, "shareImgBtn onClick");
            if (mJsBridge == null) {
                return;
            }
            mJsBridge.showSharePanel(shareInfo.getTitle(), shareInfo.getSubtitle(), shareInfo.getUrl(), shareInfo.getLogo(), true, null);
        } else {
            QAdLog.v(TAG, "refreshImgBtn onClick");
            reloadWebView();
        }
    }

    public void updateRightImgButton(boolean isShown, View rightImgBtn, boolean isSupportShare) {
        if (rightImgBtn == null) {
            return;
        }

        // The share icon needs both a true isShown and SDK share support; otherwise the refresh
        // icon and a false tag are set.
        boolean useShare = isShown && SdkDependency.isSupportShare();

        Drawable drawable = AdCoreUtils.drawableFromAssets(useShare ? "images/ad_share.png"
                : "images/ad_refresh.png", 1f);
        rightImgBtn.setBackgroundDrawable(drawable);
        rightImgBtn.setTag(useShare);
        // The button is visible only when share is supported by the caller and a service handler
        // exists; otherwise it is hidden whatever icon it has.
        if (isSupportShare && adServiceHandler != null) {
            if (!rightImgBtn.isShown())
                rightImgBtn.setVisibility(View.VISIBLE);
        } else {
            if (rightImgBtn.isShown())
                rightImgBtn.setVisibility(View.GONE);
        }
    }

    public void reloadWebView() {
        // The reload runs through mHandler, which was created with the looper of the thread that
        // built the page; the button is then refreshed from the current share info.
        mHandler.sendEmptyMessage(MESSAGE_RELOAD_PAGE);
        updateRightImgButton(!isShareInfoEmpty(shareInfo), mImgBtnRight, true);
    }
    /*************************** button click **********************************/

    /***************************************/

    public String getDomain(String strUrl) {
        String domain = "";
        // Returns an empty string for empty input and the parsed host otherwise, which is null for
        // URLs that have no host.
        if (!TextUtils.isEmpty(strUrl)) {
            Uri uri = Uri.parse(strUrl);
            domain = uri.getHost();
        }
        return domain;
    }

    /**
     * Implemented only by setReportListener, which sends exceptions and event pings to the report
     * services.
     */
    public interface ReportListener {
        void onException(Throwable e, String detail);

        void onMindPing(String oid, String eventCode);
    }

    /**
     * 判断是否命中错误url
     *
     * @return true 命中返回错误页面
     */
    private boolean blockUrl(String url) {
        // An intercepted URL sets the block error type before showing the error page, so the block
        // image and title are used.
        if (AdCoreUtils.isIntercepted(url)) {
            mErrorType = ERROR_BLOCK;
            showErrorPage();
            return true;
        }
        return false;
    }

    // 判断是不是QQ家族
    private boolean isQQDomain(String url) {
        String prefix = getDomain(url);
        QAdLog.d(TAG, "isQQDomain domain: " + prefix);

        if (prefix == null) {
            return false;
        }
        // The host is lower-cased, then must equal the base domain or end with a dot plus it; a
        // look-alike host without that dot, or a null host, returns false.
        String host = prefix.toLowerCase(java.util.Locale.ROOT);
        return host.equals("qq.com") || host.endsWith(".qq.com");
    }

    /**
     * The reload message first clears the bridge state; while the block error page is showing it
     * schedules the auto-dismiss message 2000 ms later instead of reloading.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MESSAGE_RELOAD_PAGE) {
                if (mJsBridge != null) {
                    mJsBridge.clear();
                }
                if (mLnrError != null && mLnrError.isShown() && mErrorType == ERROR_BLOCK) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 2000);
                } else if (mWebViewWrapper != null) {
                    try {
                        mWebViewWrapper.reload();
                    } catch (Throwable e) {
                        QAdLog.e(TAG, e.getMessage());
                    }
                }
            }
        }
    };

    /**
     * Called from the constructor, so reportListener is never null afterwards unless a subclass
     * changes it.
     */
    public void setReportListener() {
        this.reportListener = new ReportListener() {

            @Override
            public void onException(Throwable e, String detail) {
                QAdReporter.reportException(e, detail, "");
            }

            @Override
            public void onMindPing(String oid, String eventCode) {
                QAdAdxWisdomReporter.reportWisdom(eventCode, oid, "");
            }
        };
    }

    @Override
    public String getUserKey() {
        // User data is looked up by requestId, which is null until setRequestId is called.
        return AdCoreUtils.getUserData(requestId);
    }

    @Override
    public Activity getActivity() {
        Activity activity = null;
        // For a non-Activity context the root view's context is cast, which throws if that is not
        // an Activity either.
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        } else {
            activity = (Activity) this.getRootView().getContext();
        }
        return activity;
    }

    @Override
    public String getParams() {
        return null;
    }

    @Override
    public void openCanvasAd(String link) {
    }

    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem shareItem) {
        // Only share-panel clicks act: the refresh item reloads, and every other item sends event
        // 10233 when an oid is set.
        switch (action) {
            case shareClicked:
                switch (shareItem) {
                    case refresh:
                        reloadWebView();
                        break;
                    default:
                        // 记录分享面板具体点击按钮的监测
                        if (!TextUtils.isEmpty(oid) && reportListener != null)
                            reportListener.onMindPing(oid, "10233");
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateLoginCookie(String cookie) {
        // Only applied when the current page URL is in the domain family; the cookie string is
        // split on semicolons and each part is written with the fixed domain and root path, so
        // "a=1;b=2" becomes two cookies.
        if (isQQDomain(mUrl)) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] cookies = cookie.split(";");
                for (String item : cookies) {
                    String cookieContent = item + ";domain=.qq.com;path=/";
                    CookieManager.getInstance().setCookie(mUrl, cookieContent);
                }
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void setObjectViewable(int uiNumber, boolean viewable) {
        QAdLog.d(TAG, "mraid uiNumber:" + uiNumber + " viewable:" + viewable);
    }

    @Override
    public void viewMore(final String url) {
        // Loading is posted to the web view's queue and the wrapper is checked again when it runs,
        // since the page may be torn down in between.
        if (mWebViewWrapper == null || mWebViewWrapper.getWebview() == null) {
            return;
        }
        mWebViewWrapper.getWebview().post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewWrapper != null) {
                    mWebViewWrapper.loadUrl(url);
                }
            }
        });
    }

    @Override
    public boolean handleIntentUri(String intentUri) {
        // The page is closed before the intent is handed to the service handler, so it closes even
        // when the handler is missing and false is returned.
        if (isIndependentActivity) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else {
            closeLandingView();
        }
        if (adServiceHandler != null) {
            return adServiceHandler.handleIntentUri(getContext(), intentUri);
        }
        return false;
    }

    @Override
    public void notifyPageReady() {
        QAdLog.d(TAG, "notifyPageReady");
        if (mJsBridge != null) {
            // A share type of -1 or less means the page declared no share; otherwise the share
            // button is turned on only if the JS share info has a title and URL.
            int shareType = mJsBridge.getShareType();
            QAdLog.d(TAG, "notifyPageReady, shareType: " + shareType);
            if (shareType > -1) {
                QAdLog.d(TAG, "notifyPageReady, " + (mImgBtnRight != null ? mImgBtnRight.getTag() : ""));
                if (mImgBtnRight != null && mImgBtnRight.getTag() != null && validateShareInfo()) {
                    updateRightImgButton(true, mImgBtnRight, true);
                }
            }
        }
    }

    public boolean validateShareInfo() {
        // JS share info is valid with a non-empty title and URL; it becomes shareInfo only if none
        // was set, so info from setShareInfo is never replaced.
        AdShareInfo jsShareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
        if (jsShareInfo == null)
            return false;

        boolean isValid = !TextUtils.isEmpty(jsShareInfo.getTitle()) && !TextUtils.isEmpty(jsShareInfo.getUrl());
        if (isValid && shareInfo == null) {
            shareInfo = jsShareInfo;
            QAdLog.d(TAG, "validateShareInfo, shareInfo from js, shareInfo: " + shareInfo);
        }
        return isValid;
    }

    @Override
    public void onGetWechatCoupon() {
        QAdLog.d(TAG, "onGetWechatCoupon, reportListener: " + reportListener);
        if (reportListener != null) {
            // Sends event 100624 even when oid is null or empty, unlike the other pings here.
            reportListener.onMindPing(oid, "100624");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWebViewWrapper != null) {
            try {
                // JavaScript is turned off when the page leaves the window, before the superclass
                // handles detachment.
                mWebViewWrapper.setJavaScriptEnabled(false);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Holds a user agent passed before the web view existed; prepareCookie appends it later, and a
     * newer call replaces an older stored value.
     */
    private String externalUserAgent;

    public void appendUserAgentString(String ua) {
        QAdLog.d(TAG, "appendUserAgentString, ua: " + ua);
        if (TextUtils.isEmpty(ua)) {
            return;
        }

        // With a live web view the text is appended at once unless already present; otherwise it
        // is stored for prepareCookie.
        if (mWebViewWrapper != null) {
            StringBuffer userAgent = new StringBuffer();
            userAgent.append(mWebViewWrapper.getUserAgentString());
            if (!userAgent.toString().contains(ua)) {
                userAgent.append(" " + ua);
                mWebViewWrapper.setUserAgentString(userAgent.toString());
                QAdLog.d(TAG, "appendUserAgentString success, ua: " + userAgent);
            }
        } else {
            externalUserAgent = ua;
        }
    }
}
