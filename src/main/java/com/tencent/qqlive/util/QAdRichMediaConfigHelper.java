/*
 * Reads rich-media ad limits from the shared rich-media config, fetched again on each call. It
 * falls back to fixed defaults of 4, 30 and 30 when no config is loaded.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadconfig.adInfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

public class QAdRichMediaConfigHelper {
	public static int getInsideVideoRichAdTimeOutInterval() {
		QAdRichMediaConfig qadRichMediaConfig = QAdCommonConfigManager
				.shareInstance().getRichMediaConfig();
		if (qadRichMediaConfig == null) {
			return 4;
		} else {
			return qadRichMediaConfig.insideVideoRichAdTimeOutInterval;
		}
	}

	/**
	 * Reads the config field insideVideoMaxRichMediaFiles, so the count returned is the configured
	 * file limit; the default is 30.
	 */
	public static int getInsideVideoMaxRichMediaCount() {
		QAdRichMediaConfig qadRichMediaConfig = QAdCommonConfigManager
				.shareInstance().getRichMediaConfig();
		if (qadRichMediaConfig == null) {
			return 30;
		} else {
			return qadRichMediaConfig.insideVideoMaxRichMediaFiles;
		}

	}

	public static int getAnchorRichAdTimeOutInterval() {
		QAdRichMediaConfig qadRichMediaConfig = QAdCommonConfigManager
				.shareInstance().getRichMediaConfig();
		if (qadRichMediaConfig == null) {
			return 30;
		} else {
			return qadRichMediaConfig.anchorRichAdTimeOutInterval;
		}
	}
}
