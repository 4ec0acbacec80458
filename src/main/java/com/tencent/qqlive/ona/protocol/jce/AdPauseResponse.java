package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseResponse extends JceStruct
{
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
		jceoutputstream.a(errCode, 0);
		if (pauseAdItem != null)
		{
			jceoutputstream.a(pauseAdItem, 1);

		}
		if (adCookie != null)
		{
			jceoutputstream.a(adCookie, 2);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.a(errCode, 0, true);
		pauseAdItem = (AdTempletItem) jceinputstream.a(cache_pauseAdItem, 1, false);
		adCookie = jceinputstream.a(2, false);
	}
}
