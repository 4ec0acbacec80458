package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct in which each field is bound to one tag number. writeTo and readFrom must use the
 * same tags, and a tag must never be reused for another field.
 */
public final class AdFocusOrderInfo extends JceStruct
{
	public String adId = "";
	public int insertIndex = 0;
	public int uiType = 0;
	public AdFocusVideoInfo videoInfo = null;

	public AdcPoster posterInfo = null;

	public String dspName = "";
	public String title = "";
	public String subTitle = "";

	public AdInSideVideoExposureItem exposureItem = null;

	public AdPositionItem positionItem = null;

	public AdAction actionInfo = null;

	public AdShareItem shareItem = null;
	public Map<String, String> adExperiment = null;

	public AdInSideExtraReportItem extraReportItem = null;
	
	public AdFocusOrderInfo()
	{
	}
	
	public AdFocusOrderInfo(String adId, int insertIndex, int uiType, AdFocusVideoInfo videoInfo, AdcPoster posterInfo, String dspName, String title, String subTitle, AdInSideVideoExposureItem exposureItem, AdPositionItem positionItem, AdAction actionInfo, AdShareItem shareItem, Map<String, String> adExperiment, AdInSideExtraReportItem extraReportItem)
	{
		this.adId = adId;
		this.insertIndex = insertIndex;
		this.uiType = uiType;
		this.videoInfo = videoInfo;
		this.posterInfo = posterInfo;
		this.dspName = dspName;
		this.title = title;
		this.subTitle = subTitle;
		this.exposureItem = exposureItem;
		this.positionItem = positionItem;
		this.actionInfo = actionInfo;
		this.shareItem = shareItem;
		this.adExperiment = adExperiment;
		this.extraReportItem = extraReportItem;
	}
	/**
	 * Null object and string fields are left out of the output. insertIndex and uiType are always
	 * written, even when 0.
	 */
	@Override
	public void writeTo(JceOutputStream _os) 
	{
		if (null != adId)
		{
			_os.a(adId, 0);
		}					
		_os.a(insertIndex, 1);
		_os.a(uiType, 2);
		if (null != videoInfo)
		{
			_os.a(videoInfo, 3);
		}					
		if (null != posterInfo)
		{
			_os.a(posterInfo, 4);
		}					
		if (null != dspName)
		{
			_os.a(dspName, 5);
		}					
		if (null != title)
		{
			_os.a(title, 6);
		}					
		if (null != subTitle)
		{
			_os.a(subTitle, 7);
		}					
		if (null != exposureItem)
		{
			_os.a(exposureItem, 8);
		}					
		if (null != positionItem)
		{
			_os.a(positionItem, 9);
		}					
		if (null != actionInfo)
		{
			_os.a(actionInfo, 10);
		}					
		if (null != shareItem)
		{
			_os.a(shareItem, 11);
		}					
		if (null != adExperiment)
		{
			_os.a(adExperiment, 12);
		}					
		if (null != extraReportItem)
		{
			_os.a(extraReportItem, 13);
		}					
	}
	
	/**
	 * Shared static prototypes that tell readFrom which type to decode each tag as. Every instance
	 * uses them, so nothing should modify them.
	 */
	static int cache_uiType = 0;
	static AdFocusVideoInfo cache_videoInfo;
	static AdcPoster cache_posterInfo;
	static AdInSideVideoExposureItem cache_exposureItem;
	static AdPositionItem cache_positionItem;
	static AdAction cache_actionInfo;
	static AdShareItem cache_shareItem;
	static Map<String, String> cache_adExperiment;
	static 
	{
		cache_videoInfo = new AdFocusVideoInfo();
		cache_posterInfo = new AdcPoster();
		cache_exposureItem = new AdInSideVideoExposureItem();
		cache_positionItem = new AdPositionItem();
		cache_actionInfo = new AdAction();
		cache_shareItem = new AdShareItem();
		cache_adExperiment = new HashMap<String, String>();
		// The single entry is only a sample of the key and value types for decoding tag 12.
		cache_adExperiment.put("", "");
		cache_extraReportItem = new AdInSideExtraReportItem();
	}
	
	/**
	 * This is declared after the static block that assigns it. An initializer added here would run
	 * after that block and replace its instance.
	 */
	static AdInSideExtraReportItem cache_extraReportItem;
	/**
	 * Every tag is read as optional. Each primitive passes its current value as the default for
	 * when its tag is absent.
	 */
	@Override
	public void readFrom(JceInputStream _is) 
	{
		adId = _is.a(0, false);
		insertIndex = _is.a(insertIndex, 1, false);
		uiType = _is.a(uiType, 2, false);
		videoInfo = (AdFocusVideoInfo) _is.a(cache_videoInfo, 3, false);
		posterInfo = (AdcPoster) _is.a(cache_posterInfo, 4, false);
		dspName = _is.a(5, false);
		title = _is.a(6, false);
		subTitle = _is.a(7, false);
		exposureItem = (AdInSideVideoExposureItem) _is.a(cache_exposureItem, 8, false);
		positionItem = (AdPositionItem) _is.a(cache_positionItem, 9, false);
		actionInfo = (AdAction) _is.a(cache_actionInfo, 10, false);
		shareItem = (AdShareItem) _is.a(cache_shareItem, 11, false);
		adExperiment = (Map<String, String>) _is.a((Object) cache_adExperiment, 12, false);
		extraReportItem = (AdInSideExtraReportItem) _is.a(cache_extraReportItem, 13, false);
	}
	
}
