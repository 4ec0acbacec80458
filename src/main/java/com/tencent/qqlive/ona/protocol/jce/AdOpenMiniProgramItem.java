package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdOpenMiniProgramItem extends JceStruct
{

	/**
	 * Shared template passed to the stream so it knows which struct type to decode at tag 0.
	 */
	static AdUrlItem cache_urlItem = new AdUrlItem();

	public AdUrlItem urlItem = null;
	public String appName = "";

	public AdOpenMiniProgramItem()
	{
	}

	public AdOpenMiniProgramItem(AdUrlItem urlItem, String appName)
	{
		this.urlItem = urlItem;
		this.appName = appName;
	}

	/**
	 * Writes the nested AdUrlItem under tag 0 and the app name under tag 1, each only when
	 * non-null.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (urlItem != null)
		{
			jceoutputstream.write(urlItem, 0);
		}
		if (appName != null)
		{
			jceoutputstream.write(appName, 1);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// Both tags are read as optional, in the same order writeTo uses.
		urlItem = (AdUrlItem) jceinputstream.read(cache_urlItem, 0, false);
		appName = jceinputstream.readString(1, false);
	}
}
