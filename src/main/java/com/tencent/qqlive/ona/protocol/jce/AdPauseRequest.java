package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Holds eight fields under tags 0 to 7: nested video, page, offline, platform and SDK info
 * structs, two ints and a list of strings. writeTo emits the two ints unconditionally and every
 * other field only when non-null, and readFrom reads each tag as optional in the same order. The
 * static cache_ objects are templates shared by all instances, telling the stream which type each
 * tag decodes into.
 */
public final class AdPauseRequest extends JceStruct
{
	static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
	static int cache_adVipState = 0;
	static AdPageInfo cache_adPageInfo = new AdPageInfo();
	static AdOfflineInfo cache_adOfflineInfo = new AdOfflineInfo();
	static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
	static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
	static int cache_screenMode = 0;
	static ArrayList<String> cache_requestAdHistory;

	public AdVideoInfo adVideoInfo = null;
	public int adVipState = 0;
	public AdPageInfo adPageInfo = null;
	public AdOfflineInfo adOfflineInfo = null;
	public AdVideoPlatformInfo adVideoPlatformInfo = null;
	public AdSdkRequestInfo adSdkRequestInfo = null;
	public int screenMode = 0;
	public ArrayList<String> requestAdHistory = null;

	public AdPauseRequest()
	{
	}

	public AdPauseRequest(AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdOfflineInfo adOfflineInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo, int screenMode, ArrayList<String> requestAdHistory)
	{
		this.adVideoInfo = adVideoInfo;
		this.adVipState = adVipState;
		this.adPageInfo = adPageInfo;
		this.adOfflineInfo = adOfflineInfo;
		this.adVideoPlatformInfo = adVideoPlatformInfo;
		this.adSdkRequestInfo = adSdkRequestInfo;
		this.screenMode = screenMode;
		this.requestAdHistory = requestAdHistory;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (adVideoInfo != null)
		{
			jceoutputstream.write(adVideoInfo, 0);
		}
		// adVipState is an int, so it is always written; a reader cannot tell a real zero from a
		// value the sender never set.
		jceoutputstream.write(adVipState, 1);
		if (adPageInfo != null)
		{
			jceoutputstream.write(adPageInfo, 2);

		}
		if (adOfflineInfo != null)
		{
			jceoutputstream.write(adOfflineInfo, 3);

		}
		if (adVideoPlatformInfo != null)
		{
			jceoutputstream.write(adVideoPlatformInfo, 4);

		}
		if (adSdkRequestInfo != null)
		{
			jceoutputstream.write(adSdkRequestInfo, 5);

		}
		// Like adVipState, screenMode is always emitted, even at its default of 0.
		jceoutputstream.write(screenMode, 6);
		if (requestAdHistory != null)
		{
			jceoutputstream.write(requestAdHistory, 7);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		adVideoInfo = (AdVideoInfo) jceinputstream.read(cache_adVideoInfo, 0, false);
		// The field's current value is the default used when tag 1 is missing, so a freshly
		// constructed request keeps 0.
		adVipState = jceinputstream.read(adVipState, 1, false);
		adPageInfo = (AdPageInfo) jceinputstream.read(cache_adPageInfo, 2, false);
		adOfflineInfo = (AdOfflineInfo) jceinputstream.read(cache_adOfflineInfo, 3, false);
		adVideoPlatformInfo = (AdVideoPlatformInfo) jceinputstream.read(cache_adVideoPlatformInfo, 4, false);
		adSdkRequestInfo = (AdSdkRequestInfo) jceinputstream.read(cache_adSdkRequestInfo, 5, false);
		screenMode = jceinputstream.read(screenMode, 6, false);
		// Casting the template to Object selects the generic read overload, and the result is cast
		// back to a string list.
		requestAdHistory = (ArrayList<String>) jceinputstream.read((Object) cache_requestAdHistory, 7, false);
	}

	/**
	 * Seeds the list template with one empty string so the stream has an element to take the item
	 * type from when decoding tag 7.
	 */
	static
	{
		cache_requestAdHistory = new ArrayList<String>();
		cache_requestAdHistory.add("");
	}
}
