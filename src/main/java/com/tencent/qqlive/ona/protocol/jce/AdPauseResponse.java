package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds an int error code at tag 0, an optional AdTempletItem at tag 1 and an optional cookie
 * string at tag 2. The error code is always written and is the only required tag on read.
 */
public final class AdPauseResponse extends JceStruct
{
	/**
	 * Template telling the stream which struct type to decode at tag 1.
	 */
	static AdTempletItem cache_pauseAdItem = new AdTempletItem();

	public int errCode = 0;
	public AdTempletItem pauseAdItem = null;
	public String adCookie = "";

	public AdPauseResponse()
	{
	}

	public AdPauseResponse(int errCode, AdTempletItem pauseAdItem, String adCookie)
	{
		this.errCode = errCode;
		this.pauseAdItem = pauseAdItem;
		this.adCookie = adCookie;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
		if (pauseAdItem != null)
		{
			jceoutputstream.write(pauseAdItem, 1);

		}
		if (adCookie != null)
		{
			jceoutputstream.write(adCookie, 2);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// Required: decoding fails when tag 0 is missing, unlike the optional tags after it.
		errCode = jceinputstream.read(errCode, 0, true);
		pauseAdItem = (AdTempletItem) jceinputstream.read(cache_pauseAdItem, 1, false);
		adCookie = jceinputstream.readString(2, false);
	}
}
