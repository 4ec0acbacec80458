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
			_os.write(adVideoInfo, 1);
		}					
		// adVipState is always written, even as 0, unlike the nullable fields around it.
		_os.write(adVipState, 2);
		if (null != adPageInfo)
		{
			_os.write(adPageInfo, 3);
		}					
		if (null != adVideoPlatformInfo)
		{
			_os.write(adVideoPlatformInfo, 4);
		}					
		if (null != adSdkRequestInfo)
		{
			_os.write(adSdkRequestInfo, 5);
		}					
		if (null != freeFlowItem)
		{
			_os.write(freeFlowItem, 6);
		}					
		if (null != adOfflineInfo)
		{
			_os.write(adOfflineInfo, 7);
		}					
		if (null != sessionId)
		{
			_os.write(sessionId, 8);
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
		adVideoInfo = (AdVideoInfo) _is.read(cache_adVideoInfo, 1, false);
		// The current adVipState is the default if tag 2 is absent.
		adVipState = _is.read(adVipState, 2, false);
		adPageInfo = (AdPageInfo) _is.read(cache_adPageInfo, 3, false);
		adVideoPlatformInfo = (AdVideoPlatformInfo) _is.read(cache_adVideoPlatformInfo, 4, false);
		adSdkRequestInfo = (AdSdkRequestInfo) _is.read(cache_adSdkRequestInfo, 5, false);
		freeFlowItem = (AdFreeFlowItem) _is.read(cache_freeFlowItem, 6, false);
		adOfflineInfo = (AdOfflineInfo) _is.read(cache_adOfflineInfo, 7, false);
		sessionId = _is.readString(8, false);
	}
	
}
