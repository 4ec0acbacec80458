/*
 * Keeps preroll ad bookkeeping in two SharedPreferences stores, one for app-wide values (daily
 * play count, last play time, selector-disabled time) and one mapping ids to the time an ad was
 * last played for them. A single lazily created instance opens both stores and drops play records
 * older than a day. The daily count holds only while the stored last play time falls on today, and
 * that time is written only by setAdPlayedLastTime.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;

import java.util.Map;

public class PrerollConfigController {
	
	private static final String APP_CONFIGURATION = "ads.service.AppConfiguration";
	private static final String PLAYED_AD_LIST = "ads.service.PlayedAdList";
	private static final String PARAM_AD_PLAYED_AMOUNT = "ad_played_amount";
	private static final String PARAM_AD_PLAYED_LAST_TIME = "ad_played_last_time";
	private static final String PARAM_ADSELECTOR_DISABLED_TIME = "adselector_disabled_time";
	
	private static final long ADSELECTOR_DISABLE_PERIOD = 7 * 24 * 3600 * 1000L; // 7 days

	private static final long MAX_UPDATE_PERIOD = 24 * 3600 * 1000L;

	private SharedPreferences mAppPreferences;
	private SharedPreferences mPlayedAdPreferences;

	public static PrerollConfigController getInstance() {
		return HOLDER.instance;
	}

	/**
	 * Holder idiom: the instance is created once, when HOLDER is first loaded by getInstance.
	 */
	private static class HOLDER {
		static PrerollConfigController instance = new PrerollConfigController();
	}

	private PrerollConfigController() {
		mAppPreferences = QADUtil.getSharedPreferences(APP_CONFIGURATION);
		mPlayedAdPreferences = QADUtil.getSharedPreferences(PLAYED_AD_LIST);
		// A failure while pruning is swallowed so the instance is still created.
		try {
			updatePlayedAd();
		} catch (Exception e) {

		}
	}

	//  清除超过一天的广告播放记录
	private void updatePlayedAd() {

		Map<String, ?> all = QAdSharedPreferenceUtil.getAll(mPlayedAdPreferences, Long.class);
		SharedPreferences.Editor edit = mPlayedAdPreferences.edit();

		long now = System.currentTimeMillis();
		for (Map.Entry<String, ?> entry: all.entrySet()) {
			String vid = entry.getKey().toString();
			long playedTime = (Long) entry.getValue();
			// A record played 25 hours ago exceeds 86,400,000 ms and is removed; removals are
			// queued in the editor and written together by apply.
			if (now - playedTime > MAX_UPDATE_PERIOD) {
				edit.remove(vid);
			}
		}
		edit.apply();
	}

	private void setAdPlayedAmount(int adPlayedAmount) {
		SharedPreferences.Editor edit = mAppPreferences.edit();
		edit.putInt(PARAM_AD_PLAYED_AMOUNT, adPlayedAmount);
		edit.apply();
	}

	public synchronized long getAdPlayedTime(String cid) {
		if (mPlayedAdPreferences.contains(cid)) {
			long adPlayedTime = mPlayedAdPreferences.getLong(String.valueOf(cid), 0);
			return adPlayedTime;
		}
		return 0;
	}

	public synchronized void setAdPlayedTime(String cid) {
		SharedPreferences.Editor edit = mPlayedAdPreferences.edit();
		edit.putLong(cid, System.currentTimeMillis());
		edit.apply();
	}

	public int getAdPlayedAmount() {
		long adPlayedLastTime = getAdPlayedLastTime();
		// A last play time from an earlier day, or 0 when never set, resets the stored count to 0.
		if (!QADUtil.isSameDay(adPlayedLastTime, System.currentTimeMillis())) {
			setAdPlayedAmount(0);
			return 0;
		}
		return mAppPreferences.getInt(PARAM_AD_PLAYED_AMOUNT, 0);
	}

	public synchronized void addAdPlayedAmount() {
		int adPlayedAmount = getAdPlayedAmount();
		setAdPlayedAmount(adPlayedAmount + 1);
	}

	public synchronized long getAdPlayedLastTime() {
		return mAppPreferences.getLong(PARAM_AD_PLAYED_LAST_TIME, 0);
	}

	public synchronized void setAdPlayedLastTime() {
		SharedPreferences.Editor edit = mAppPreferences.edit();
		edit.putLong(PARAM_AD_PLAYED_LAST_TIME, System.currentTimeMillis());
		edit.apply();
	}

	public boolean isAdSelectorDisabled() {
		// d >= 0 rejects a stored time in the future; disabled 3 days ago gives d = 259,200,000 ≤
		// 604,800,000, so true, while never set gives d equal to the current epoch time, so false.
		long d = System.currentTimeMillis() - mAppPreferences.getLong(PARAM_ADSELECTOR_DISABLED_TIME, 0);
		boolean selectorDisabled = (d >= 0)
				&& (d <= ADSELECTOR_DISABLE_PERIOD);
		return selectorDisabled;
	}

	public synchronized void setAdSelectorDisabled() {
		SharedPreferences.Editor edit = mAppPreferences.edit();
		edit.putLong(PARAM_ADSELECTOR_DISABLED_TIME, System.currentTimeMillis());
		edit.apply();
	}
	
}
