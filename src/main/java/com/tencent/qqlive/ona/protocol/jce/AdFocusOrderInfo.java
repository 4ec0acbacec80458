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
			_os.write(adId, 0);
		}					
		_os.write(insertIndex, 1);
		_os.write(uiType, 2);
		if (null != videoInfo)
		{
			_os.write(videoInfo, 3);
		}					
		if (null != posterInfo)
		{
			_os.write(posterInfo, 4);
		}					
		if (null != dspName)
		{
			_os.write(dspName, 5);
		}					
		if (null != title)
		{
			_os.write(title, 6);
		}					
		if (null != subTitle)
		{
			_os.write(subTitle, 7);
		}					
		if (null != exposureItem)
		{
			_os.write(exposureItem, 8);
		}					
		if (null != positionItem)
		{
			_os.write(positionItem, 9);
		}					
		if (null != actionInfo)
		{
			_os.write(actionInfo, 10);
		}					
		if (null != shareItem)
		{
			_os.write(shareItem, 11);
		}					
		if (null != adExperiment)
		{
			_os.write(adExperiment, 12);
		}					
		if (null != extraReportItem)
		{
			_os.write(extraReportItem, 13);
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
		adId = _is.readString(0, false);
		insertIndex = _is.read(insertIndex, 1, false);
		uiType = _is.read(uiType, 2, false);
		videoInfo = (AdFocusVideoInfo) _is.read(cache_videoInfo, 3, false);
		posterInfo = (AdcPoster) _is.read(cache_posterInfo, 4, false);
		dspName = _is.readString(5, false);
		title = _is.readString(6, false);
		subTitle = _is.readString(7, false);
		exposureItem = (AdInSideVideoExposureItem) _is.read(cache_exposureItem, 8, false);
		positionItem = (AdPositionItem) _is.read(cache_positionItem, 9, false);
		actionInfo = (AdAction) _is.read(cache_actionInfo, 10, false);
		shareItem = (AdShareItem) _is.read(cache_shareItem, 11, false);
		adExperiment = (Map<String, String>) _is.read((Object) cache_adExperiment, 12, false);
		extraReportItem = (AdInSideExtraReportItem) _is.read(cache_extraReportItem, 13, false);
	}
	
}
