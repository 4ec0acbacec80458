package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags here start at 1 and tag 0 is unused. Tags 1 to 8 must stay paired between writeTo and
 * readFrom.
 */
public final class AdInsideAnchorRequest extends JceStruct
{
	public AdVideoInfo adVideoInfo = null;

	public int adVipState = 0;

	public AdPageInfo adPageInfo = null;

	public AdVideoPlatformInfo adVideoPlatformInfo = null;
	public AdSdkRequestInfo adSdkRequestInfo = null;
	public AdFreeFlowItem freeFlowItem = null;

	public AdOfflineInfo adOfflineInfo = null;
	public String sessionId = "";

	public AdInsideAnchorRequest()
	{
	}
	
	public AdInsideAnchorRequest(AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo, AdFreeFlowItem freeFlowItem, AdOfflineInfo adOfflineInfo, String sessionId)
	{
		this.adVideoInfo = adVideoInfo;
		this.adVipState = adVipState;
		this.adPageInfo = adPageInfo;
		this.adVideoPlatformInfo = adVideoPlatformInfo;
		this.adSdkRequestInfo = adSdkRequestInfo;
		this.freeFlowItem = freeFlowItem;
		this.adOfflineInfo = adOfflineInfo;
		this.sessionId = sessionId;
	}
	@Override
	public void writeTo(JceOutputStream _os) 
	{
		if (null != adVideoInfo)
		{
			_os.a(adVideoInfo, 1);
		}					
		// adVipState is always written, even as 0, unlike the nullable fields around it.
		_os.a(adVipState, 2);
		if (null != adPageInfo)
		{
			_os.a(adPageInfo, 3);
		}					
		if (null != adVideoPlatformInfo)
		{
			_os.a(adVideoPlatformInfo, 4);
		}					
		if (null != adSdkRequestInfo)
		{
			_os.a(adSdkRequestInfo, 5);
		}					
		if (null != freeFlowItem)
		{
			_os.a(freeFlowItem, 6);
		}					
		if (null != adOfflineInfo)
		{
			_os.a(adOfflineInfo, 7);
		}					
		if (null != sessionId)
		{
			_os.a(sessionId, 8);
		}					
	}
	
	/**
	 * Static prototypes telling readFrom which struct type each tag decodes to. They are shared by
	 * every instance, so they must stay unmodified.
	 */
	static AdVideoInfo cache_adVideoInfo;
	static int cache_adVipState = 0;
	static AdPageInfo cache_adPageInfo;
	static AdVideoPlatformInfo cache_adVideoPlatformInfo;
	static AdSdkRequestInfo cache_adSdkRequestInfo;
	static AdFreeFlowItem cache_freeFlowItem;
	static AdOfflineInfo cache_adOfflineInfo;
	static 
	{
		cache_adVideoInfo = new AdVideoInfo();
		cache_adPageInfo = new AdPageInfo();
		cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
		cache_adSdkRequestInfo = new AdSdkRequestInfo();
		cache_freeFlowItem = new AdFreeFlowItem();
		cache_adOfflineInfo = new AdOfflineInfo();
	}
	@Override
	public void readFrom(JceInputStream _is) 
	{
		adVideoInfo = (AdVideoInfo) _is.a(cache_adVideoInfo, 1, false);
		// The current adVipState is the default if tag 2 is absent.
		adVipState = _is.a(adVipState, 2, false);
		adPageInfo = (AdPageInfo) _is.a(cache_adPageInfo, 3, false);
		adVideoPlatformInfo = (AdVideoPlatformInfo) _is.a(cache_adVideoPlatformInfo, 4, false);
		adSdkRequestInfo = (AdSdkRequestInfo) _is.a(cache_adSdkRequestInfo, 5, false);
		freeFlowItem = (AdFreeFlowItem) _is.a(cache_freeFlowItem, 6, false);
		adOfflineInfo = (AdOfflineInfo) _is.a(cache_adOfflineInfo, 7, false);
		sessionId = _is.a(8, false);
	}
	
}
