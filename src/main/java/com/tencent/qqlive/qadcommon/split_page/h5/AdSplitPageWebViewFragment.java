/*
 * Fragment that hosts an H5 landing page. Rendering is delegated to an IAdSplitPageWebView that
 * must be injected with setAdSplitPageWebView before the view is created. The fragment forwards
 * lifecycle and back presses to that web view. It also listens on SplitPageEventObserver so load
 * and URL events reach its AdSplitPageH5Statistics. Page parameters come from the Serializable
 * argument under PARAM_AD_SPLIT_INFO.
 */
package com.tencent.qqlive.qadcommon.split_page.h5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.Backable;
import com.tencent.qqlive.qadcommon.split_page.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * h5落地页
 *
 */

public class AdSplitPageWebViewFragment extends BaseAdSplitPageFragment implements Backable, SplitPageEventListener {

    private static final String TAG = "AdSplitPageWebViewFragment";

    /**
     * Argument key under which callers put the AdSplitPageParams as a Serializable.
     */
    public static final String PARAM_AD_SPLIT_INFO = "param_ad_split_info";

    private AdSplitPageParams mParams;
    private IAdSplitPageWebView mAdSplitPageWebView;

    // 落地页统计
    private AdSplitPageH5Statistics mH5Statistics = new AdSplitPageH5Statistics();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parameters are read before stats.onCreate so the statistics already have the ad fields.
        // Registering here lets load events from the web view reach the statistics.
        parseParams();
        SplitPageEventObserver.register(this);
        if (mH5Statistics != null) {
            mH5Statistics.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qad_fragment_ad_split_page_h5_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any touch on the root or its direct children marks user activity, which suppresses the
        // escape report in onDestroy.
        view.setOnTouchListener(mOnTouchListener);
        // When no web view is set, this finishes the activity but does not stop the method.
        // initWebView then does nothing, and the touch listeners below are still installed.
        ensureWebView();
        initWebView(view);
        // The layout root must be a ViewGroup for this cast to succeed.
        ViewGroup root = (ViewGroup) view;
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setOnTouchListener(mOnTouchListener);
        }
    }

    /**
     * Must be called before onViewCreated, otherwise the hosting activity is finished.
     */
    public void setAdSplitPageWebView(IAdSplitPageWebView adSplitPageWebView) {
        this.mAdSplitPageWebView = adSplitPageWebView;
    }

    @Override
    public boolean onSystemBackPressed() {
        // Returns false when no web view is set; otherwise returns the web view's answer.
        return mAdSplitPageWebView != null && mAdSplitPageWebView.onSystemBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mAdSplitPageWebView) {
            mAdSplitPageWebView.onPause();
        }
        if (mH5Statistics != null) {
            mH5Statistics.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mAdSplitPageWebView) {
            mAdSplitPageWebView.onResume();
        }
        if (mH5Statistics != null) {
            mH5Statistics.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mAdSplitPageWebView) {
            mAdSplitPageWebView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The final escape report is sent before the statistics are cleared. Unregistering last
        // stops further events from reaching this fragment.
        super.onDestroy();
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onDestroy();
        }
        if (mH5Statistics != null) {
            mH5Statistics.onDestroy();
            mH5Statistics = null;
        }
        SplitPageEventObserver.unregister(this);
    }

    /**
     * 通知webView落地页url的获取结果
     */
    public void onGetLandingPageUrl(int error, String url) {
        // Passes the URL-fetch result through to the web view, and does nothing if none is set.
        QAdLog.i(TAG, "onGetLandingPageUrl --> ErrorCode = " + error + " url = " + url);
        if (null != mAdSplitPageWebView) {
            mAdSplitPageWebView.onGetLandingPageUrl(error, url);
        }
    }

    /**
     * 解析传递过来的参数
     */
    private void parseParams() {
        Bundle args = getArguments();
        if (args != null) {
            // This is null when the key is missing, and setData then ignores it.
            mParams = (AdSplitPageParams) args.getSerializable(PARAM_AD_SPLIT_INFO);
            if (mH5Statistics != null) {
                mH5Statistics.setData(mParams);
            }
        }
    }

    private void ensureWebView() {
        if (mAdSplitPageWebView == null) {
            String errMsg = "AdSplitPageWebView is null, call setAdSplitPageWebView first.";
            QAdLog.e(TAG, errMsg);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void initWebView(View view) {
        if (null != mAdSplitPageWebView) {
            mAdSplitPageWebView.onViewCreated((ViewGroup) view, getActivity(), mParams);
        }
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mH5Statistics != null) {
                mH5Statistics.setUserHasOp();
            }
            // Returning false leaves the touch unconsumed, so the views still handle it normally.
            return false;
        }
    };

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Event ids not listed here are ignored. H5_URL_UPDATED is applied only when its msg is a
        // String.
        switch (event.eventId) {
            // H5页面开始加载
            case AdSplitPageEvent.H5_START_LOAD: {
                if (mH5Statistics != null) {
                    mH5Statistics.onH5PageStarted();
                }
                break;
            }

            // H5页面加载完毕
            case AdSplitPageEvent.H5_LOAD_FINISH: {
                if (mH5Statistics != null) {
                    mH5Statistics.onH5PageFinished();
                }
                break;
            }
            // h5 实时url刷新
            case AdSplitPageEvent.H5_URL_UPDATED: {
                if (mH5Statistics != null && event.msg instanceof String) {
                    mH5Statistics.onH5UrlUpdated((String) event.msg);
                }
                break;
            }
        }
    }
}
