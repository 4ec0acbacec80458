/*
 * Hosts the evaluation page in a WebView. onCreate marks the evaluation as showing in
 * EvaluateState, which onDestroy clears again. It also adds the action bar and reads the opening
 * type from the Intent. It then builds the page URL from the server configuration's evaluation
 * URL, the stored conversation's message id, the configured language and fixed flags. The page
 * reports its result through the ExchangeDataObj JavaScript bridge, which toasts, marks the
 * conversation evaluated on success and leaves the page. The type decides whether leaving exits
 * the whole chat or only closes the evaluation.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.ui.view.actionbar.ActionbarView1;
import com.lornetec.live800lib.sdk.core.EvaluateState;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800sdk.SdkConstants;

/**
 * description 用于在新窗口内打开快捷评价
 */
public class EvaluateWebActivity extends BaseActivity {
    public static final int CHAT_ACTIVITY = 1;
    public static final int END_MESSAGE = 2;
    private ActionbarView1 actionbarView = null;
    private LinearLayout root_ll = null;
    private WebView webview = null;
    /**
     * 用于存储打开评价页面方式的字段
     */
    private int type = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        EvaluateState.setShowing(true);
        setContentView(SdkConstants.Layouts.activityEvaluateWeb);
        //生成actionbar
        actionbarView = new ActionbarView1(this);
        actionbarView.titleTv.setText(getString(SdkConstants.Strings.evaluationTitle));
        // The action bar's back does the same as the hardware back key in onKeyDown.
        actionbarView.setListener(new ActionbarView1.BackListener() {
            @Override
            public void onBack() {
                if (type == END_MESSAGE){
                    SdkContext.getActivityManager().closeEvaluation();
                }else {
                    SdkContext.getActivityManager().exitChat();
                }
            }
        });
        root_ll = (LinearLayout) findViewById(SdkConstants.Ids.rootLayout);
        // Placed as the first child of the root layout, ahead of the WebView declared in the
        // layout file.
        root_ll.addView(actionbarView,0);
        webview = (WebView) findViewById(SdkConstants.Ids.evaluateWebView);
        // Read before assignViews, which needs it when no URL can be built. A missing extra gives
        // 0, which the back handlers treat like CHAT_ACTIVITY and the no-URL and bridge paths
        // treat like END_MESSAGE.
        type = getIntent().getIntExtra("type",0);
        assignViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvaluateState.setShowing(false);
    }

    /**
     * 功能描述：拦截返回键，按打开方式退出评价页面
     *
     * @param keyCode 按下键盘的检测值
     * @param event   事件
     * @return boolean 是否覆盖
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == END_MESSAGE){
                SdkContext.getActivityManager().closeEvaluation();
            }else {
                SdkContext.getActivityManager().exitChat();
            }
            // Always consumes back, so the default finish never runs; leaving goes through the
            // activity manager.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void assignViews() {
        // The page reaches ExchangeDataObj under the name registered here, so both sides must use
        // the same name for results to arrive.
        webview.addJavascriptInterface(new ExchangeDataObj(), "Live800PageConnector");
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = this.getApplicationContext().getCacheDir()
                .getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true); // 启用app缓存功能
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(true);
        webview.setWebViewClient(new WebViewClient(){
            // Both overloads keep every navigation inside this WebView by loading it themselves
            // and returning true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        String imsgid = "";
        String url = "";
        if (conversation != null ){
            imsgid = conversation.getMsgId();
        }
        // No stored conversation, an empty message id or an empty configured URL all leave url
        // empty. With message id 42 and language en, the URL is the configured URL followed by
        // "&imsgid=42&lan=en&isClose=isClose&os=Android"; parameters are joined with "&" only.
        if (!TextUtils.isEmpty(imsgid)){
            String urlTemp = SdkContext.getServerConfig().getEvaluationUrl();
            if (!TextUtils.isEmpty(urlTemp)){
                url = urlTemp + "&imsgid=" + imsgid+ "&lan=" + SdkContext.getChatConfig().getLanguage() + "&isClose=isClose&os=Android";
            }
        }
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }else {
            // With no URL the page never loads: when opened from the chat screen it exits the
            // chat, otherwise only this activity finishes.
            if (type == CHAT_ACTIVITY){
                SdkContext.getActivityManager().exitChat();
            }else {
                EvaluateWebActivity.this.finish();
            }
        }

    }

    class ExchangeDataObj{
        public ExchangeDataObj() {
        }

        @JavascriptInterface
        public void evaluateStatus(int code,String data){
            // Only code 200 counts as success: it toasts, then sets hasEvaluated on the stored
            // conversation and saves it. Any other code only toasts the failure.
            if( code == 200){
                EvaluateWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EvaluateWebActivity.this,getString(SdkConstants.Strings.evaluationSucceeded),Toast.LENGTH_SHORT).show();
                        Conversation conversation = SQLModule.getInstance().getConversationForDB();
                        if( conversation != null ){
                            conversation.setHasEvaluated(true);
                            SQLModule.getInstance().getConversationSQLModule().saveData(conversation);
                        }
                    }
                });
            }else{
                EvaluateWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EvaluateWebActivity.this,getString(SdkConstants.Strings.evaluationFailed),Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Runs for every code right after the UI work is posted: a page opened from the chat
            // screen exits the chat, any other type closes the evaluation.
            if (type == CHAT_ACTIVITY){
                SdkContext.getActivityManager().exitChat();
            }else {
                SdkContext.getActivityManager().closeEvaluation();
            }
        }
    }


}
