/*
 * Shows a team's online store as a web page inside a tab, with a FlowLayout that switches between
 * loading, content and error states around it. When data loads, TDStorePresenter fetches the team
 * info by the "mid" id and calls back into showTeam. showTeam takes the shop URL from that team
 * info and loads it into the WebView. From then on, the WebChromeClient's page-load progress
 * drives the FlowLayout mode. The WebView must be set up in onViewCreated before the presenter can
 * load a URL into it.
 */
package com.tencent.nbagametime.ui.more.teamdetail.storetab;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.impl.jshandler.AppVersionHandler;
import com.tencent.nbagametime.impl.jshandler.LoginStatusHandler;
import com.tencent.nbagametime.impl.jshandler.PlayOffTitleUpdateHandler;
import com.tencent.nbagametime.impl.jshandler.ShareHandler;
import com.tencent.nbagametime.impl.jshandler.SportsInstallCheckHandler;
import com.tencent.nbagametime.impl.jshandler.UserInfoHandler;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.model.event.EventTeamDetailRefresh;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.widget.NestedWebView;
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction;

import org.greenrobot.eventbus.Subscribe;

public class TDFragment_store extends BaseFragment implements TDStoreView {

    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.content_web)
    NestedWebView mWebView;

    /**
     * Read from the "mid" argument in initWebView. It falls back to an empty string, so a fragment
     * made without newInstance still sends a request rather than failing on null.
     */
    private String teamId;
    private WebSettings webSettings;
    /**
     * Stays null until the first successful showTeam, so isPresenterRequired reports true until a
     * team has been shown.
     */
    private NewTeamBean teamBean;


    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_detail_store;
    }

    /**
     * Puts the id under the "mid" key, which initWebView reads back from the arguments.
     */
    public static TDFragment_store newInstance(String mid) {
        TDFragment_store fragment = new TDFragment_store();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        setupWebClients();
    }

    private void initWebView() {
        // Handlers are registered under fixed names that the page's JavaScript calls through the
        // bridge, so renaming a key breaks that page's call.
        teamId = getArguments().getString("mid", "");
        mWebView.registerHandler("isSportsInstalled", new SportsInstallCheckHandler(context));
        mWebView.registerHandler("isLogin", new LoginStatusHandler(context));
        mWebView.registerHandler("getUserInfo", new UserInfoHandler());
        mWebView.registerHandler("updateViewTitle", new PlayOffTitleUpdateHandler(TDFragment_store::onUpdateViewTitle));
        mWebView.registerHandler("clickShare", new ShareHandler(TDFragment_store::onShareClicked));
        mWebView.registerHandler("getAppVersion", new AppVersionHandler(context));
        webSettings = mWebView.getSettings();
        configWebSettings();
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // The page and its bridge calls depend on JavaScript and DOM storage.
        // LOAD_CACHE_ELSE_NETWORK, set in configWebSettings, serves any cached copy before going
        // to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
    }

    /**
     * Tapping the error or empty placeholder repeats the same team request as loadData.
     */
    private void onPlaceHolderClick(View view, int code) {
        ((TDStorePresenter) getPresenter()).loadStore(teamId);
    }


    private static void onUpdateViewTitle(String title, CallBackFunction callBack) {

    }

    private static void onShareClicked() {

    }

    private void configWebSettings() {

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void setupWebClients() {
        // Returning true after loadUrl keeps every navigated link inside this WebView instead of
        // letting the system open it elsewhere.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bound views are set to null by the view binding's unbind, and progress
                // callbacks can still arrive after that.
                if (mFlowLayout == null) return;
                // Only a full 100 shows content; every lower value, including the first callbacks
                // after showTeam loads the URL, puts the layout back into loading mode.
                if (newProgress == 100) {
                    mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
                } else {
                    if (mFlowLayout != null)
                        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
                }
            }
        });
    }

    @Subscribe
    public void onEventParentRefresh(EventTeamDetailRefresh eventTeamDetailRefresh) {
        loadData();
    }

    /**
     * Supplies the presenter for createPresenter; loadData and onPlaceHolderClick cast
     * getPresenter() back to this type.
     */
    protected TDStorePresenter reportPageView() {
        return new TDStorePresenter();
    }

    @Override
    protected void loadData() {
        // Triggered by the base class and also by the parent's EventTeamDetailRefresh, so a parent
        // refresh always reloads the team info and store page.
        super.loadData();
        ((TDStorePresenter) getPresenter()).loadStore(teamId);
    }

    @Override
    public boolean isPresenterRequired() {
        return teamBean == null;
    }

    @Override
    public void showTeam(NewTeamBean bean) {
        // Content mode is set before loading the URL; the chrome client then switches it to
        // loading until progress reaches 100.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        teamBean = bean;
        // Assumes the team info carries base info; a null getBaseInfo() would throw here.
        final String mShopUrl = teamBean.getBaseInfo().getShopUrl();
        mWebView.loadUrl(mShopUrl);
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackStorePage();
    }
}
