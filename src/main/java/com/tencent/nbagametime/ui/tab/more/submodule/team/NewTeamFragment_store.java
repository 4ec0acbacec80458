/*
 * Shows a team's shop page in a WebView. The team id is passed in the arguments and given to a
 * NewTeamPresenter; each onResume asks the presenter to refresh, and when it calls showTeam the
 * shop URL from the team's base info is loaded. A WebChromeClient drives the progress view from
 * page load progress, and tapping the error view refreshes again. The presenter is created in
 * onViewCreated and unsubscribed in onDestroy.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.presenter.NewTeamPresenter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.NewTeamView;
import com.tencent.nbagametime.ui.widget.WebViews;

public class NewTeamFragment_store extends BaseFragment implements NewTeamView {
    private static final String TAG = NewTeamFragment_store.class.getSimpleName();
    @BindView(R.id.view_network_error)
    View mViewError;
    @BindView(R.id.view_data_empty)
    View mViewEmpty;
    @BindView(R.id.progress_view)
    View mViewProgress;
    @BindView(R.id.content_web)
    WebViews mWebView;

    /**
     * Set only in showTeam, so it stays null until the presenter has delivered a team.
     */
    private String shopUrl;//商城url;
    private String teamId;
    private NewTeamPresenter presenter;

    /**
     * Stores the id under "teamId", which onViewCreated reads back; a fragment built without this
     * factory has no arguments, and getArguments().getString would throw there.
     */
    public static NewTeamFragment_store newInstance(String teamId) {
        NewTeamFragment_store fragment = new NewTeamFragment_store();
        Bundle arguments = new Bundle();
        arguments.putString("teamId", teamId);
        fragment.setArguments(arguments);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // JavaScript and DOM storage are enabled for the shop page; wide viewport with overview
        // mode zooms the page out to fit the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        teamId=getArguments().getString("teamId");
        // The presenter exists from here on; onResume runs after onViewCreated, so its refresh
        // call can rely on it.
        presenter = new NewTeamPresenter(this, teamId);
        Log.d(TAG, "mShopUrl=" + shopUrl);
        // Only the error view is registered, so it is the only view onViewClick reacts to.
        setClickListeners(new View[]{mViewError});
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a finished load (100) hides both the progress and error views; any lower
                // value, such as 40, shows the progress view again.
                if (newProgress==100) {
                    mViewError.setVisibility(View.GONE);
                    mViewProgress.setVisibility(View.GONE);
                }else{
                    mViewProgress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == mViewError) {
            presenter.refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_store;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showTeam(NewTeamBean team) {
        mViewProgress.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
        // Assumes the bean carries data and base info; any null link in this chain throws before
        // the page loads.
        shopUrl = team.getData().getBaseInfo().getShopUrl();
        mWebView.loadUrl(shopUrl);
    }


    @Override
    public void hideLoading() {
        mViewProgress.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mViewProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        mViewError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the shop URL whenever the user comes back to the
        // page.
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
