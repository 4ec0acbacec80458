/*
 * Exposes methods to a WebView page through @JavascriptInterface: a check for an installed
 * package, a login check, the logged-in user's details as JSON, and a title update. getUserInfo
 * fills a SportsJavaScriptBean from LoginManager and swaps in MerkleApi test credentials when
 * useTestAccount is set. Bridge calls arrive on a WebView thread rather than the main thread, so
 * view work is posted through the WebActivity's runOnUiThread.
 */
package com.tencent.nbagametime.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.network.MerkleApi;
import com.tencent.nbagametime.component.web.WebActivity;

public class SportsJavaScriptInterface {

	/**
	 * Expected to be a WebActivity for the methods that post to the UI thread.
	 */
	private Context mContext;

	public SportsJavaScriptInterface(Context context) {
		mContext = context;
	}

	/**
	 * 检测是否安装腾讯体育App
	 */
	@JavascriptInterface
	public boolean isSportsInstalled() {
		if (null != mContext) {
			Log.d("Kai", "AppUtils  isSportsInstalled: " + AppUtil.isAppInstalled(mContext, "com.tencent.qqsports"));
		} else {
			Log.d("Kai", "isSportsInstalled: false");
		}
		// With a null context, the result is false without asking AppUtil.
		return (null != mContext && AppUtil.isAppInstalled(mContext, "com.tencent.qqsports"));
	}

	/**
	 * 检测用户是否已登陆
	 */
	@JavascriptInterface
	public boolean isLogin() {
		// Returns requireLogin's result unchanged, so its meaning for the page is whatever
		// LoginManager defines.
		return LoginManager.getInstance().requireLogin(mContext);
	}

	/**
	 * 获取用户登陆信息
	 */
	@JavascriptInterface
	public String getUserInfo() {
		// When there is no NBA login, the page receives an empty string instead of JSON and must
		// treat it as logged out.
		if (LoginManager.getInstance().isNbaLogin()) {
			SportsJavaScriptBean bean = new SportsJavaScriptBean();
			bean.CustomID = LoginManager.getInstance().getLoginInfo().getCustomId();
			bean.NickName = LoginManager.getInstance().getLoginInfo().getNick();
			bean.HeadImg = LoginManager.getInstance().getLoginInfo().getIcon();
			// A test account replaces secret and UUID. The vendor id is replaced only when
			// hasTestVendorId also holds, and otherwise comes from the login info.
			bean.Secret = MerkleApi.useTestAccount ? MerkleApi.testSecret : LoginManager.getInstance().getLoginInfo().getSecret();
			bean.UUID = MerkleApi.useTestAccount ? MerkleApi.testUuid : LoginManager.getInstance().getLoginInfo().getUuid();
			bean.VenderID = MerkleApi.useTestAccount && MerkleApi.hasTestVendorId() ? MerkleApi.testVendorId : LoginManager.getInstance().getLoginInfo().getVendor_id();
			// Login type 0 maps to "t_id"; every other type maps to "t_wxid".
			bean.Vendor = LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" : "t_wxid";
			return GsonDecoder.toJson(bean);
		} else {
			return "";
		}
	}

	@JavascriptInterface
	public void clickShare() {
		// The instanceof check keeps a non-activity context from being cast.
		if (mContext instanceof WebActivity) {
			((WebActivity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});
		}
	}

	@JavascriptInterface
	public void callShare(final String Title, final String Description, final String Url, final String ImgUrl) {
	}

	@JavascriptInterface
	public void updateViewTitle(final String title) {
		((WebActivity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext!=null && mContext instanceof WebActivity) {
					// The spans run from the first newline to the end of the title. For
					// "Home\nAway" that is indices 4 to 9, giving that part a 12 dp text size and
					// the #d8d8d8 colour, while the text before the newline keeps its default
					// style.
					if (title!=null && title.contains("\n")) {
						SpannableStringBuilder style = new SpannableStringBuilder(title);
						style.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(mContext, 12)), title.indexOf("\n"), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						style.setSpan(new ForegroundColorSpan(Color.parseColor("#d8d8d8")), title.indexOf("\n"), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}

				}

			}
		});
	}
}
