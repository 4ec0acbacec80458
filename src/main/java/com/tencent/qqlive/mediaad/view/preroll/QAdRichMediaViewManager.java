/*
 * Connects a preroll rich-media ad's H5 page, an AdCoreMraidAdView, to the player side, which is
 * reached through OnRichMediaAdEventListener. createRichMediaAd stores the ad's state and resolves
 * the zip or http address through QAdRichMediaCache. On success, showRichMediaView builds the
 * MRAID view inside a posted runnable, registers connectivity and screen receivers, and inserts
 * the view into the rich-media container. Page callbacks from AdCoreRichMediaAdView are mostly
 * relayed to the listener, many as onMraidViewClick with a numeric click type, while player-side
 * calls such as mute or visibility go to the view. releaseRichMedia undoes this in a posted
 * runnable and drops the listener, so most calls do nothing until createRichMediaAd has run again.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.view.pause.GetUrlsForVidsRunnable;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ThreadManager;

public class QAdRichMediaViewManager implements AdCoreRichMediaAdView {
	private static final String TAG = "QAdRichMediaViewManager";

	/**
	 * Set by createRichMediaAd; used to build the MRAID view, to read network status and to
	 * register and unregister both receivers.
	 */
	private Context mContext;
	/**
	 * Each receiver field is non-null while registered, and the register methods skip creation
	 * when it is already set, so repeated registerReceiver calls add no second receiver.
	 */
	private BroadcastReceiver mScreenLockReceiver;
	private BroadcastReceiver mConnectionChangeReceiver;

	/**
	 * Created only in showRichMediaView and nulled in releaseRichMedia; each forward to it checks
	 * for null, so calls before the page is shown or after release are ignored.
	 */
	private AdCoreMraidAdView mBaseMraidAdView;
	/**
	 * Sent to the page in onH5StageReady after division by 1000; reset to 0 by clearAdInfo.
	 */
	private long mVideoDuration;// 视频总时长
	/**
	 * When both addresses are set, the zip address is tried first.
	 */
	private String mRichMediaZipUrl;
	/**
	 * Loaded directly when there is no zip address, or used as the fallback when the zip fails.
	 */
	private String mRichMediaHttpUrl;
	/**
	 * Passed to GetUrlsForVidsRunnable with each getUrlsForVids request.
	 */
	private String mDefinition;
	/**
	 * The item's raw richMediaParams, returned to the page by getParams.
	 */
	private String mParams;
	/** 富媒体view容器 */
	private ViewGroup mRichMediaViewContainer;
	/**
	 * Handed to the AdCoreMraidAdView constructor, whereas mRichMediaViewContainer receives the
	 * view itself as a child.
	 */
	private ViewGroup mH5Container;

	/** 视频播放状态监听器 */
	private OnRichMediaAdEventListener mListener;

	/** 广告请求trace-id */
	private String mRequestId;

	// 富媒体广告事件监听
	public interface OnRichMediaAdEventListener {
		
		// view点击事件
		void onMraidViewClick(String url, int adClickType);

		// 富媒体view成功创建
		void onCreateMraidViewSuccess();

		// 富媒体view创建失败
		void onCreateMraidViewFailed();

		/**
		 * 自定义命令
		 * @param command 命令名称
		 * @param value 命令值
		 */
		void onCustomCommand(String command, Object value);

		// seek视频至指定位置
		void seekVideo(int position);

		// 获取前贴广告视频已播放时长
		int getPlayedPosition();

		// 获取前贴广告视频已播放进度百分比
		float getVideoPlayedProgress();

		// 设置普通广告进度条可见
		void setLoadingViewVisible(boolean isVisible);

		/**
		 * 内部view可见性改变
		 * @param viewTag view唯一标识
		 * @param visibility view可见性
		 */
		void onInsideViewVisibilityChange(int viewTag, int visibility);

		/**
		 * 获取锚点区域信息
		 * @return 锚点区域信息的json串
		 */
		String getAnchorInfoJson();
	}

	@Override
	public String getParams() {
		QAdLog.d(TAG, "getParams --> mParams = " + mParams);
		// A null or empty value becomes "", so the page never receives null.
		return !TextUtils.isEmpty(mParams) ? mParams : "";
	}

	@Override
	public float getVideoPlayedProgress() {
		// Falls back to 0 when no listener is attached, for example after releaseRichMedia has
		// cleared it.
		float value = 0;
		if (mListener != null) {
			value = mListener.getVideoPlayedProgress(); 
		}
		QAdLog.d(TAG, "getVideoPlayedProgress , value = " + value);
		return value;
	}

	@Override
	public int getPlayedPosition() {
		// Same fallback to 0 as the progress query when there is no listener.
		int value = 0;
		if (mListener != null) {
			value = mListener.getPlayedPosition();
		}
		QAdLog.d(TAG, "getPlayedPosition , value = " + value);
		return value;
	}

	@Override
	public void seekVideo(int position) {
		QAdLog.d(TAG, "seek video : offset = " + position);
		if (null != mListener) {
			mListener.seekVideo(position);
		}
	}

	@Override
	public void pause() {
		QAdLog.d(TAG, "pause");
		if (null != mListener) {
			// Pause has no listener method of its own; it is reported as click type 9 with an
			// empty url, and resume below as type 8.
			mListener.onMraidViewClick("", 9);
		}
	}

	@Override
	public void resume() {
		QAdLog.d(TAG, "resume");
		if (null != mListener) {
			mListener.onMraidViewClick("", 8);
		}
	}

	@Override
	public void viewMore(String url) {
		QAdLog.d(TAG, "viewMore --> url = " + url);
		if (null != mListener) {
			mListener.onMraidViewClick(url, 2);
		}
	}

	@Override
	public void removeRichAd() {
		QAdLog.d(TAG, "removeRichAd");
		if (null != mListener) {
			// The listener hears about the removal first, because the runnable posted by
			// releaseRichMedia later nulls it.
			mListener.onMraidViewClick(null, 7);
		}
		releaseRichMedia();
	}

	@Override
	public void setObjectViewable(int viewTag, boolean enableVisibility) {
		QAdLog.d(TAG, "setObjectViewable --> ViewTag = " + viewTag + " , enableVisibility = " + enableVisibility);
		// A false flag maps to GONE rather than INVISIBLE, so the inner view also gives up its
		// layout space.
		int visibility = enableVisibility ? View.VISIBLE : View.GONE;
		if (mListener != null) {
			mListener.onInsideViewVisibilityChange(viewTag, visibility);
		}
	}

	@Override
	public void getUrlsForVids(String[] vids, String callBack) {
		try {
			// The lookup runs as a ThreadManager task with the current definition and view, and
			// results go back through the page's callback name; an exception while building or
			// queueing the task is logged and swallowed.
			GetUrlsForVidsRunnable runnable = new GetUrlsForVidsRunnable(vids, mDefinition, mBaseMraidAdView, callBack);
			ThreadManager.getInstance().execTask(runnable);
		} catch (Throwable e) {
			QAdLog.e(TAG, e);
		}
	}

	@Override
	public void richMediaViewPing() {
		QAdLog.d(TAG, "richMediaViewPing");
		if (null != mListener) {
			mListener.onMraidViewClick(null, 6);
		}
	}

	@Override
	public void richMediaClickPing(boolean isNeedThirdClickPing) {
		QAdLog.d(TAG, "richMediaClickPing --> need third patry = " + isNeedThirdClickPing);
		if (null != mListener) {
			// A third-party click ping is type 4; otherwise the type stays 5.
			int adClickType = 5;
			if (isNeedThirdClickPing) {
				adClickType = 4;
			}
			mListener.onMraidViewClick(null, adClickType);
		}
	}

	@Override
	public String getUserKey() {
		QAdLog.d(TAG, "getUserKey, request id = " + mRequestId);
		// The key is derived from the request id stored by createRichMediaAd.
		return QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId);
	}

	@Override
	public void onRichMediaPageLoaded() {
		QAdLog.d(TAG, "onRichMediaPageLoaded nothing to do!");
	}

	@Override
	public void onH5StageReady() {
		QAdLog.d(TAG, "onH5StageReady, duration = " + mVideoDuration);
		if (null != mBaseMraidAdView) {
			// Integer division truncates, so a stored duration of 15500 is sent as 15.
			mBaseMraidAdView.onVideoDurationChanged((int) (mVideoDuration / 1000));
		}
	}

	@Override
	public void onH5SkipAd() {
		QAdLog.d(TAG, "onH5SkipAd");
		if (null != mListener) {
			mListener.onMraidViewClick(null, 3);
		}
	}

	@Override
	public void cancelSplashAdCountdown() {
		// 此方法只用于开屏静态广告
		QAdLog.d(TAG, "cancelSplashAdCountdown , not for inside ad");
	}

	@Override
	public void setRichmediaVideoPlaying(boolean isPlaying) {
		QAdLog.d(TAG, "setRichmediaVideoPlaying --> is playing = " + isPlaying);
		if (null != mListener) {
			// The playing state goes out as a custom command with a Boolean value rather than as a
			// click type.
			mListener.onCustomCommand("IS_RICHMEDIA_VIDEO_PLAYING", isPlaying);
		}
	}

	@Override
	public void openCanvasAd(String dstLink) {
		QAdLog.d(TAG, "open canvas ad --> url = " + dstLink);
		if (null != mListener) {
			mListener.onMraidViewClick(dstLink, 1);
		}
	}

	@Override
	public String getAnchorInfoJson() {
		QAdLog.d(TAG, "open getAnchorInfo ad");
		if (null != mListener) {
			return mListener.getAnchorInfoJson();
		}
		// Returns null, not an empty string, when no listener is attached.
		return null;
	}

	/**
	 * 加载富媒体广告
	 * @param richMediaItem
	 * @param definition
	 * @param videoDuration 广告播放视频时长
	 * @param whiteList
	 * @param richMediaViewContainer
	 * @param h5ViewContainer
	 * @param listener
	 */
	public void createRichMediaAd(Context context, AdRichMediaItem richMediaItem, String requestId, String definition,
								  long videoDuration, boolean whiteList, ViewGroup richMediaViewContainer, ViewGroup h5Container,
								  OnRichMediaAdEventListener listener) {
		QAdLog.d(TAG, "loadRichMediaAd");
		// With a missing listener or item, nothing is stored and no failure callback fires, so the
		// previous state stays in place.
		if (null == listener || null == richMediaItem) {
			return;
		}

		mListener = listener;

		mContext = context;
		mDefinition = definition;
		mVideoDuration = videoDuration;
		mRequestId = requestId;

		mParams = richMediaItem.richMediaParams;

		this.mRichMediaViewContainer = richMediaViewContainer;
		mH5Container = h5Container;
		mRichMediaHttpUrl = richMediaItem.richMediaUrl;
		mRichMediaZipUrl = richMediaItem.richMediaZip;

		// uriType: 2 为zip包地址，1 为http地址
		if (!TextUtils.isEmpty(mRichMediaZipUrl)) {
			// Only the zip path shows the loading view; both callbacks in processRichMediaAd hide
			// it again when uriType is 2.
			mListener.setLoadingViewVisible(true);
			processRichMediaAd(richMediaItem.richMediaZip, 2, richMediaItem.richMediaParams, whiteList, 
					richMediaItem.zipFailedSkipAd);
		} else if (!TextUtils.isEmpty(mRichMediaHttpUrl)) {
			processRichMediaAd(richMediaItem.richMediaUrl, 1, richMediaItem.richMediaParams, whiteList,
					richMediaItem.zipFailedSkipAd);
		} else {
			QAdLog.e(TAG, "handleRichMediaData --> failed, rich media url and media zip url both empty!");
			// With neither address set, failure is reported synchronously and no view or receivers
			// are created.
			mListener.onCreateMraidViewFailed();
		}
	}

	/**
	 * 释放富媒体view及广播接收器等资源
	 */
	public void releaseRichMedia() {
		// Teardown runs inside a runnable posted through HandlerUtils, not inline.
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				unRegisterReceiver();
				if (null != mBaseMraidAdView) {
					// resume() must come before clearAdInfo, because it reaches the listener that
					// clearAdInfo nulls; it sends click type 8 while the view still exists.
					resume();// 释放前恢复播放状态
					// Unlinks this manager from the view before destroying it.
					mBaseMraidAdView.setRichMediaAdView(null);
					mBaseMraidAdView.destroy();
					mBaseMraidAdView = null;
				}
                // Runs even when no view was created, so a showRichMediaView runnable that runs
                // afterwards finds no listener and stops.
                clearAdInfo();
			}
		});
	}

	/**
	 * 处理富媒体广告
	 * @param richMediaUri 富媒体url或本地路径
	 * @param uriType url类型，是服务器地址或者本地文件路径
	 * @param richParams
	 * @param whiteList
	 */
	private void processRichMediaAd(final String richMediaUri, final int uriType, String richParams,
                                    boolean whiteList, final boolean isZipFailedSkipAd) {
		QAdLog.d(TAG, "processRichMediaAd --> RichMediaUri = " + richMediaUri + " , uriType = " + uriType + " , richParams = "
				+ richParams + " , isZipFailedSkipAd = " + isZipFailedSkipAd);
		QAdRichMediaCache.generateIndexFilePath(richMediaUri, uriType, new QAdRichMediaCache.GenerateIndexCallBack() {
			@Override
			public void onGetRichMediaUrlSucceed(String richMediaUrl) {
				// Only the zip path showed the loading view, so only uriType 2 hides it here.
				if (uriType == 2 && mListener != null) {
					mListener.setLoadingViewVisible(false);
				}
				showRichMediaView(richMediaUrl);
			}

			@Override
			public void onGetRichMediaUrlFailed() {
				if (mListener == null) {
					return;
				}
				if (uriType == 2) {
					mListener.setLoadingViewVisible(false);
					// A zip failure falls back to the http address unless the item's
					// zipFailedSkipAd is set or no http address exists; for example, zip fails,
					// the flag is false and http is set, so the http page is shown and no failure
					// is reported.
					if (!isZipFailedSkipAd && !TextUtils.isEmpty(mRichMediaHttpUrl)) {
						showRichMediaView(mRichMediaHttpUrl);
						return;
					}
				}
				// Reached on any http failure, and on a zip failure that has no fallback.
				mListener.onCreateMraidViewFailed();
			}
		}, whiteList);
	}

	/**
	 * 显示富媒体Mraid view
	 * @param richMediaUrl
	 */
	private void showRichMediaView(final String richMediaUrl) {
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				QAdLog.d(TAG, "showRichMediaView --> richMediaUrl = " + richMediaUrl);
				// A released ad has no listener, so no view or receivers are created for it.
				if (null == mListener) {
					return;
				}
				// The config flag selects the constructor's last argument: 1 when useX5 is set, 2
				// otherwise.
				boolean enableX5 = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().useX5;
				mBaseMraidAdView = new AdCoreMraidAdView(mContext, QAdRichMediaViewManager.this, mH5Container,
						QADUtilsConfig.getServiceHandler(), true, false, enableX5 ? 1 : 2);
				mBaseMraidAdView.loadRichAdUrl(richMediaUrl);
				registerReceiver();
				// If the container is null, attachToRichMedia adds nothing, yet success is still
				// reported below.
				attachToRichMedia();

				if (null != mListener) {
					mListener.onCreateMraidViewSuccess();
				}
			}
		});
	}

	private void clearAdInfo() {
		// Leaves mContext, mDefinition, mRequestId, mParams and mH5Container untouched, so
		// getParams and getUserKey keep returning the last ad's values.
		mListener = null;
		mVideoDuration = 0;
		mRichMediaZipUrl = null;
		mRichMediaHttpUrl = null;
		mRichMediaViewContainer = null;
	}

	/**
	 * 将富媒体广告Mraid view添加到富媒体容器
	 */
	private void attachToRichMedia() {
		if (null != mRichMediaViewContainer) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Index 0 puts the MRAID view beneath any children already in the container, filling
			// it with MATCH_PARENT.
			mRichMediaViewContainer.addView(mBaseMraidAdView, 0, params);
		}
	}

	// register broadcastrecevier
	private void registerReceiver() {
		// Both receivers are registered together, and unRegisterReceiver removes both.
		registerConnectionReceiver();
		registerScreenLockReceiver();
	}

	private void unRegisterReceiver() {
		if (null != mConnectionChangeReceiver) {
			try {
				mContext.unregisterReceiver(mConnectionChangeReceiver);
				// The field is cleared only after a successful unregister; a throw is logged at
				// debug level and the field stays set.
				mConnectionChangeReceiver = null;
			} catch (Throwable e) {
				QAdLog.d(TAG, "unRegisterConnectionChangeReceiver exception : " + e.getMessage());
			}
		}
		if (null != mScreenLockReceiver) {
			try {
				mContext.unregisterReceiver(mScreenLockReceiver);
				mScreenLockReceiver = null;
			} catch (Throwable e) {
				QAdLog.d(TAG, "unRegisterScreenLockReceiver exception : " + e.getMessage());
			}
		}
	}

	private void registerScreenLockReceiver() {
		if (null == mScreenLockReceiver) {
			mScreenLockReceiver = new ScreenLockReceiver();
			try {
				IntentFilter intentFilter = new IntentFilter();
				// Listens for screen on, screen off and the user unlocking the device.
				intentFilter.addAction(Intent.ACTION_USER_PRESENT);
				intentFilter.addAction(Intent.ACTION_SCREEN_ON);
				intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
				mContext.registerReceiver(mScreenLockReceiver, intentFilter);
				QAdLog.d(TAG, "registerScreenLockReceiver:");
			} catch (Throwable t) {
				QAdLog.e(TAG, t);
			}
		}
	}

	private void registerConnectionReceiver() {
		if (null == mConnectionChangeReceiver) {
			mConnectionChangeReceiver = new ConnectionChangeReceiver();
			try {
				// Fires on the platform's CONNECTIVITY_ACTION broadcast.
				IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
				mContext.registerReceiver(mConnectionChangeReceiver, intentFilter);
				QAdLog.d(TAG, "registerConnectionChangeReceive:");
			} catch (Throwable t) {
				QAdLog.e(TAG, t);
			}
		}
	}

	private class ConnectionChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != mBaseMraidAdView) {
				// The status is recomputed from mContext on each broadcast rather than read from
				// the intent.
				mBaseMraidAdView.onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(mContext));
			}
		}
	}

	private class ScreenLockReceiver extends BroadcastReceiver {
		private String action = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Screen on marks the view active with SCREEN_LIGTH and unlock with SCREEN_LOCK;
			// screen off resigns both types, in that order.
			action = intent.getAction();
			QAdLog.d(TAG, "ScreenLock received:" + action);
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				if (null != mBaseMraidAdView) {
					mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
				}
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				if (null != mBaseMraidAdView) {
					mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
				}
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				if (null != mBaseMraidAdView) {
					mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
					mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
				}
			}
		}

	}

	/**
	 * 设置富媒体广告可见性
	 * @param visibility
	 */
	public void setRichMediaVisibility(int visibility) {
	    if (null != mBaseMraidAdView) {
	        // Passed to the view unchanged; it has no effect before the view exists.
	        mBaseMraidAdView.setVisibility(visibility);
        }
    }

	/**
	 * 富媒体内部窗口已经消失
	 * @param type
	 */
	public void onApplicationResignActive(Enum<AdCoreBaseMraidAdView.ActiveType> type) {
		if (mBaseMraidAdView != null) {
			mBaseMraidAdView.onApplicationResignActive(type);
		}
	}

	/**
	 * 落地页关闭
	 */
	public void onLandingPageClosed(){
		if (mBaseMraidAdView != null) {
			mBaseMraidAdView.onLandingPageClosed();
		}
	}

	/**
	 * 富媒体静音
	 */
	public void muteRichMedia() {
	    if (null != mBaseMraidAdView) {
	        mBaseMraidAdView.mute();
        }
    }

	/**
	 * 富媒体取消静音
	 */
	public void unMuteRichMedia() {
	    if (null != mBaseMraidAdView) {
	        mBaseMraidAdView.unmute();
        }
    }

	/**
	 * 拦截富媒体中的点击事件，处理完成时返回true
	 * @param event
	 * @return
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false when no view exists, so the touch counts as unhandled.
		return mBaseMraidAdView != null && mBaseMraidAdView.onTouchEvent(event);
	}
}
