/*
 * Wraps a single URL string at tag 0, written only when non-null and read back as an optional
 * field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdUrlItem extends JceStruct
{
	public String url = "";//URL

	public AdUrlItem()
	{

	}

	public AdUrlItem(String url)
	{
		this.url = url;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (url != null)
		{
			outputStream.write(url, 0);
		}
	}

	public void readFrom(JceInputStream inputStream)
	{
		url = inputStream.readString(0, false);
	}
}
