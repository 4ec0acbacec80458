/*
 * Holds a server-filled cookie string and ad network data as two optional tagged strings, tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdSdkResponseInfo extends JceStruct
{
	public String responseCookie = "";//服务器填充的cookie
	public String adxResponse = "";//广告联盟数据

	public AdSdkResponseInfo()
	{

	}

	public AdSdkResponseInfo(String responseCookie, String adxResponse)
	{
		this.responseCookie = responseCookie;
		this.adxResponse = adxResponse;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		// Each string is written only when non-null, and readFrom reads both tags as optional, so
		// either may be missing from the stream.
		if (responseCookie != null)
		{
			outputStream.write(responseCookie, 0);
		}
		if (adxResponse != null)
		{
			outputStream.write(adxResponse, 1);
		}
	}

	public void readFrom(JceInputStream inputStream)
	{
		responseCookie = inputStream.readString(0, false);
		adxResponse = inputStream.readString(1, false);
	}
}
