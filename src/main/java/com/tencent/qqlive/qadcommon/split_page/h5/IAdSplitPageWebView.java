/*
 * Contract for the web view the fragment drives. onViewCreated receives the root container,
 * activity and params, and the remaining methods mirror fragment lifecycle and back handling.
 * onGetLandingPageUrl delivers the landing-page URL result.
 */
package com.tencent.qqlive.qadcommon.split_page.h5;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;

/**
 * 落地页WebView
 *
 */

public interface IAdSplitPageWebView {

    void onViewCreated(ViewGroup root, Activity activity, AdSplitPageParams params);

    boolean onSystemBackPressed();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onGetLandingPageUrl(int error, String url);

}
