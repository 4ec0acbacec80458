package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags 0 to 9 must stay identical between writeTo and readFrom.
 */
public final class AdFocusVideoInfo extends JceStruct
{
	public String vid = "";
	public int volume = 0;
	/**
	 * muted and isAutoPlayer start as true, so a fresh object read from data lacking tag 2 or 7
	 * keeps true.
	 */
	public boolean muted = true;
	public int soundRate = 0;
	public int fileSize = 0;
	public int openType = 0;
	public int videoUIType = 0;
	public boolean isAutoPlayer = true;
	public int playDuration = 0;
	
	public AdTipItem adTipItem = null;
	
	public AdFocusVideoInfo()
	{
	}
	
	public AdFocusVideoInfo(String vid, int volume, boolean muted, int soundRate, int fileSize, int openType, int videoUIType, boolean isAutoPlayer, int playDuration, AdTipItem adTipItem)
	{
		this.vid = vid;
		this.volume = volume;
		this.muted = muted;
		this.soundRate = soundRate;
		this.fileSize = fileSize;
		this.openType = openType;
		this.videoUIType = videoUIType;
		this.isAutoPlayer = isAutoPlayer;
		this.playDuration = playDuration;
		this.adTipItem = adTipItem;
	}
	/**
	 * Every primitive is written unconditionally. Only vid and adTipItem are skipped when null.
	 */
	@Override
	public void writeTo(JceOutputStream _os) 
	{
		if (null != vid)
		{
			_os.write(vid, 0);
		}					
		_os.write(volume, 1);
		_os.write(muted, 2);
		_os.write(soundRate, 3);
		_os.write(fileSize, 4);
		_os.write(openType, 5);
		_os.write(videoUIType, 6);
		_os.write(isAutoPlayer, 7);
		_os.write(playDuration, 8);
		if (null != adTipItem)
		{
			_os.write(adTipItem, 9);
		}					
	}
	
	/**
	 * Static type prototype for decoding tag 9. It is shared by all instances and must not be
	 * changed.
	 */
	static AdTipItem cache_adTipItem;
	static 
	{
		cache_adTipItem = new AdTipItem();
	}
	@Override
	public void readFrom(JceInputStream _is) 
	{
		vid = _is.readString(0, false);
		volume = _is.read(volume, 1, false);
		muted = _is.read(muted, 2, false);
		soundRate = _is.read(soundRate, 3, false);
		fileSize = _is.read(fileSize, 4, false);
		openType = _is.read(openType, 5, false);
		videoUIType = _is.read(videoUIType, 6, false);
		isAutoPlayer = _is.read(isAutoPlayer, 7, false);
		playDuration = _is.read(playDuration, 8, false);
		adTipItem = (AdTipItem) _is.read(cache_adTipItem, 9, false);
	}
	
}
