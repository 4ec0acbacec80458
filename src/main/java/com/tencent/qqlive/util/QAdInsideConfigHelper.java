/*
 * Reads tuning values for in-video ads from the shared inside-video config held by
 * QAdCommonConfigManager, with one static getter per value. Every getter fetches the config again
 * on each call, so a config that is replaced later is picked up with no cache to reset. When no
 * config has been loaded yet, each getter returns a fixed built-in default, so callers always get
 * a value. Once a config exists, its field is returned as it is, with no range check.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

public class QAdInsideConfigHelper {
	/**
	 * Falls back to 600 when the manager has no inside-video config. The live and crash getters
	 * below use the same default but are separate literals, so changing one does not change the
	 * others.
	 */
	public static int getVidPlayInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 600;
		} else {
			return qadInsideVideoConfig.vidFreeAdInterval;
		}
	}

	public static int getLiveVidPlayInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 600;
		} else {
			return qadInsideVideoConfig.liveVidFreeAdInterval;
		}
	}

	public static int getCrashPlayInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 600;
		} else {
			return qadInsideVideoConfig.crashFreeAdInterval;
		}
	}

	/**
	 * Returns the configured limit on cached response lists, or 3 when no config is present.
	 */
	public static int getMaxCacheResponseListTimes() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 3;
		} else {
			return qadInsideVideoConfig.maxCacheResponseListTimes;
		}

	}

	/**
	 * Caching counts as enabled when no config exists, so a missing config never turns the video
	 * cache off. Only a loaded config with enableVideoCache set to false disables it.
	 */
	public static boolean isVideoCacheAllowed() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return true;
		} else {
			return qadInsideVideoConfig.enableVideoCache;
		}
	}

	/**
	 * The default of 21 applies only before a config is loaded; after that, the loaded value
	 * replaces it even when it is zero.
	 */
	public static int getMaxVideoCacheExpirtedTime() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 21;
		} else {
			return qadInsideVideoConfig.maxVideoCacheExpirtedTime;
		}
	}

	public static int getMaxVideoCacheCount() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			// default is 30
			return 30;
		} else {
			return qadInsideVideoConfig.maxVideoCacheCount;
		}
	}

	public static String getWarnerAlertViewMessage() {
		// The fallback message is built before the config lookup on every call. It is returned
		// only when no config exists; otherwise the configured message is returned.
		String strDefault = "为了给腾讯视频用户提供更多优质美剧，应版权方要求，VIP会员在观看该版权美剧时无法免广告（《吸血鬼日记》《破产姐妹》《无耻之徒》等）。我们会为VIP会员用户继续争取免广告权益，请你继续支持，谢谢！";
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return strDefault;
		} else {
			return qadInsideVideoConfig.warnerAlertViewMessage;
		}
	}

	/**
	 * The three anchor-ad getters follow one pattern, with defaults of 600 for pre-update, 300 for
	 * the batch step and 2 for the update timeout.
	 */
	public static int getAnchorAdPreUpdateInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 600;
		} else {
			return qadInsideVideoConfig.anchorAdPreUpdateInterval;
		}
	}

	public static int getAnchorAdBatchUpdateStepInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 300;
		} else {
			return qadInsideVideoConfig.anchorAdBatchUpdateStepInterval;
		}
	}

	public static int getAnchorAdUpdateTimeOutInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 2;
		} else {
			return qadInsideVideoConfig.anchorAdUpdateTimeOutInterval;
		}
	}

	/**
	 * The preroll and postroll defaults differ, 120 against 4, so each must be changed on its own.
	 */
	public static int getPrerollPreloadAdInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 120;
		} else {
			return qadInsideVideoConfig.prerollPreloadAdInterval;
		}
	}

	public static int getPostrollLoadAdInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 4;
		} else {
			return qadInsideVideoConfig.postrollLoadAdInterval;
		}
	}

	public static int getMidrollCountDownDuration() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 10;
		} else {
			return qadInsideVideoConfig.midrollCountDownDuration;
		}
	}

	/**
	 * The online load timeout defaults to 4, while the offline variant below defaults to 2.
	 */
	public static int getLoadAdTimeoutInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 4;
		} else {
			return qadInsideVideoConfig.loadAdTimeoutInterval;
		}
	}

	public static int getOfflineLoadAdTimeoutInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 2;
		} else {
			return qadInsideVideoConfig.offlineLoadAdTimeoutInterval;
		}
	}

	/**
	 * Returns 300 when no config is loaded.
	 */
	public static int getPrerollOfflineAdVideoMiniDuration() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 300;
		} else {
			return qadInsideVideoConfig.prerollOfflineAdVideoMiniDuration;
		}
	}

	/**
	 * Defaults to 12; the offline preroll request interval below defaults to 2.
	 */
	public static int getPreloadImageAdUpdateRequestInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 12;
		} else {
			return qadInsideVideoConfig.preloadImageAdUpdateRequestInterval;
		}
	}

	public static int getPrerollofflineAdVideoRequestInterval() {
		QAdInsideVideoConfig qadInsideVideoConfig = QAdCommonConfigManager
				.shareInstance().getInsideVideoConfig();
		if (qadInsideVideoConfig == null) {
			return 2;
		} else {
			return qadInsideVideoConfig.prerollofflineAdVideoRequestInterval;
		}
	}
}
