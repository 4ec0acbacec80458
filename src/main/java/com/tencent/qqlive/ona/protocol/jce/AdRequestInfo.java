/*
 * Pairs nested ad platform info at tag 0 with a long timestamp at tag 1; the nested struct is
 * written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRequestInfo extends JceStruct
{
	/**
	 * A shared template instance that tells the stream which struct type to decode for tag 0; the
	 * static block builds it once.
	 */
	static AdPlatformInfo cache_platformInfo;
	
	public AdPlatformInfo platformInfo;//广告平台信息
	public long timestamps;//广告平台时间戳

	public AdRequestInfo()
	{
		platformInfo = null;

		timestamps = 0L;
	}

	public AdRequestInfo(AdPlatformInfo platformInfo, long timestamps)
	{
		this.platformInfo = null;
		this.timestamps = 0L;
		this.platformInfo = platformInfo;
		this.timestamps = timestamps;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (platformInfo != null)
		{
			outputStream.write(platformInfo, 0);
		}
		outputStream.write(timestamps, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		platformInfo = (AdPlatformInfo)inputStream.read(cache_platformInfo, 0, false);
		timestamps = inputStream.read(timestamps, 1, false);
	}

	static 
	{
		cache_platformInfo = new AdPlatformInfo();
	}
}
