/*
 * Chrome client for the platform android.webkit.WebView with the same flow as
 * MttInjectedChromeClient. A JsCallJava bridge is either passed in or built by checkAndLoadJs once
 * a Context, a BaseJsApi and a non-empty inject name are present, whichever of the constructor,
 * attachWebView or attachJSAPI supplies them. During loading, onProgressChanged injects the
 * bridge's preload script and the SaveImageJSUtils script once per page, tracked by mIsInjectedJS
 * and latestUrl. Each prompt() from the page goes to the bridge first and otherwise to
 * onCustomJsPrompt.
 */
package com.tencent.qqlive.module.jsapi.webclient.sys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsCallJava;
import com.tencent.qqlive.module.jsapi.api.SaveImageJSUtils;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.jsapi.webclient.ICustomChromeClient;

import org.json.JSONException;
import org.json.JSONObject;

public class InjectedChromeClient extends WebChromeClient implements ICustomChromeClient<android.webkit.WebView, android.webkit.JsPromptResult> {

	private static final String TAG = "InjectedChromeClient";

	private Context mContext;

	private String mInjectName;

	private BaseJsApi mJsApi;

	private JsCallJava mJsCallJava;

	private android.webkit.WebView mWebView ;

	/**
	 * Set after injection for the current load; cleared at progress 25 or below, when the URL
	 * changes, and at 100.
	 */
	private boolean mIsInjectedJS;

	/**
	 * URL at the last injection check; a mismatch triggers a new injection.
	 */
	private String latestUrl;

	public InjectedChromeClient(Context context, String injectName, BaseJsApi jsApi) {
		super();
		mContext = context;
		mInjectName = injectName;
		mJsApi = jsApi;
		checkAndLoadJs();
	}

	/**
	 * Leaves the bridge unset until attachWebView and attachJSAPI provide what checkAndLoadJs
	 * needs.
	 */
	public InjectedChromeClient() {
	    super();
    }

    /**
     * A View that is not an android.webkit.WebView is ignored, yet the bridge check still runs
     * with whatever Context is already held.
     */
    public void attachWebView(View webView){
		if(webView != null && webView instanceof android.webkit.WebView){
			this.mWebView = (android.webkit.WebView)webView;
			mContext = webView.getContext();
		}
		checkAndLoadJs();
	}
	
	public void attachJSAPI(BaseJsApi jsApi , String injectName){
	    mJsApi = jsApi;
	    mInjectName = injectName;
	    checkAndLoadJs();
	}

    /**
     * Takes a prebuilt bridge without running checkAndLoadJs, so the SaveImageJSUtils script is
     * not loaded here.
     */
    public InjectedChromeClient(JsCallJava jsCallJava) {
        super();
        mJsCallJava = jsCallJava;
    }

    /**
     * Every call that passes the check builds a new JsCallJava, replacing any earlier one.
     */
    private void checkAndLoadJs(){
		if(mContext != null && mJsApi != null && !TextUtils.isEmpty(mInjectName)){
			mJsCallJava = new JsCallJava(mContext, mInjectName, mJsApi);
			//preload the native js
			SaveImageJSUtils.getNativeJs(mContext);
		}
	}

	/**
	 * For example, 10 clears the flag, 40 on a new URL injects and sets it, 70 on the same URL
	 * skips, and 100 clears it so a further report above 25 injects again.
	 */
	@Override
   public void onProgressChanged(android.webkit.WebView view, int newProgress) {
	    if(mJsCallJava != null){
	        //bind the current webview to the bridge
	        mJsCallJava.attachWebView(view);
    		if(newProgress <= 25){
    			mIsInjectedJS = false;
    		}else{
    			//inject again when the url has changed
    			if(latestUrl == null || !latestUrl.equals(view.getUrl())){
    		    	mIsInjectedJS = false;
    		    	latestUrl = view.getUrl();
    		    }
        		
    			if(!mIsInjectedJS){
        			// evaluateJavascript exists from KitKat on; older systems fall back to
        			// loadUrl.
        			if(JSApiUtils.hasKitKat()){
                        view.evaluateJavascript(mJsCallJava.getPreloadInterfaceJS(), null);
                        view.evaluateJavascript(SaveImageJSUtils.getNativeJs(view.getContext()), null);
                    }else{
                    		view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
        				view.loadUrl(SaveImageJSUtils.getNativeJs(view.getContext()));
        			}
        			mIsInjectedJS = true;
        			Log.d(TAG, " inject js interface completely on progress "+newProgress);
        		}
        		
        		 if(newProgress == 100){
                     mIsInjectedJS = false;
                 }
            }
    		
	    }
		super.onProgressChanged(view, newProgress);
	}

    /*
	 * Bridge calls from the page arrive through prompt(); calls the bridge
	 * does not handle are passed on to onCustomJsPrompt.
	 */
	@Override
	public final boolean onJsPrompt(android.webkit.WebView view, String url, String message,
			String defaultValue, android.webkit.JsPromptResult result) {
		// A reply code of 100 hands the prompt to onCustomJsPrompt. Any other code, including a
		// missing one, which optInt reads as 0, returns the bridge's reply to the page. A reply
		// that is not JSON returns the empty string, and other exceptions fall through to
		// onCustomJsPrompt.
		try {
			if (mJsCallJava != null) {
				String prompt = mJsCallJava.call(view, message);
				JSONObject json = new JSONObject(prompt);
				int code = json.optInt("code");
				if (code != 100) {
					result.confirm(prompt);
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.confirm("");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return onCustomJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public boolean onCustomJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue , android.webkit.JsPromptResult result){
		// Answers the empty string and reports the prompt as handled, so no dialog is shown.
		result.confirm("");
		return true;
	}
}
