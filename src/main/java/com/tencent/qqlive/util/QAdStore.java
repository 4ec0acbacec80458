/*
 * Holds ad session state behind one lazily created singleton. The device type lives in a static
 * field here, while uin, mid, login cookie, guid and omgid are forwarded to AdCoreStore, so both
 * stores see the same identity values. It also keeps a single preloaded-ad slot, which is handed
 * out only when the ad validates against the incoming request.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadcore.service.AdCoreStore;

public class QAdStore {
	private static QAdStore mAdStore = null;

	private QAdStore() {
	}

	/**
	 * 懒汉单例模式
	 */
	public static synchronized QAdStore getInstance() {
		// The method is synchronized, so callers racing on the first call still create only one
		// instance.
		if (mAdStore == null) {
			mAdStore = new QAdStore();
		}
		return mAdStore;
	}

	/**
	 * This field is static, so it is shared across the class rather than held by the instance; it
	 * stays 1 until setDevice is called.
	 */
	private static int device = 1;

	public int getDevice() {
		return device;
	}

	public void setDevice(int device) {
		QAdStore.device = device;
	}

	public void setUin(String uin) {
		AdCoreStore.getInstance().setUin(uin);
	}

	public String getUin() {
		return AdCoreStore.getInstance().getUin();
	}

	private LoadAdItem loadAdItem = null;

	/**
	 * Returns the stored ad only when isValidAd accepts this request. An ad that does not match
	 * stays stored and can still match a later request.
	 */
	public LoadAdItem getPreLoadAd(AdInsideVideoRequest request) {
		if (loadAdItem != null) {
			if (loadAdItem.isValidAd(request)) {
				return loadAdItem;
			}
		}
		return null;
	}

	/**
	 * Overwrites any earlier preloaded ad; passing null clears the slot.
	 */
	public void setPreLoadAd(LoadAdItem loadAdItem) {
		this.loadAdItem = loadAdItem;
	}

	public boolean hasPreLoadAd(AdInsideVideoRequest request) {
		return getPreLoadAd(request) != null ? true : false;
	}

	public String getMid() {
		return AdCoreStore.getInstance().getMid();
	}

	public void setMid(String mid) {
		AdCoreStore.getInstance().setMid(mid);
	}
	
	public String getLoginCookie() {
		return AdCoreStore.getInstance().getLoginCookie();
	}
	
	public void setLoginCookie(String loginCookie) {
		AdCoreStore.getInstance().setLoginCookie(loginCookie);
	}

	public String getGuid() {
		return AdCoreStore.getInstance().getGuid();
	}

	public void setGuid(String guid) {
		AdCoreStore.getInstance().setGuid(guid);
	}

	public String getOmgid() {
		return AdCoreStore.getInstance().getOmgid();
	}

}
