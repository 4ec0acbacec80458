/*
 * Holds whether to show an ad tip and its text, as a boolean at tag 0 and an optional string at
 * tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTipItem extends JceStruct
{
	/**
	 * Defaults to true, and readFrom passes it as the fallback, so input without tag 0 keeps the
	 * tip shown.
	 */
	public boolean isShowAdTip = true;//是否显示广告TIP
	public String adTipText = "";//广告TIP文本

	public AdTipItem()
	{

	}

	public AdTipItem(boolean isShowAdTip, String adTipText)
	{
		this.isShowAdTip = isShowAdTip;
		this.adTipText = adTipText;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(isShowAdTip, 0);
		if (adTipText != null)
		{
			outputStream.write(adTipText, 1);
		}
	}

	public void readFrom(JceInputStream inputStream)
	{
		isShowAdTip = inputStream.read(isShowAdTip, 0, false);
		adTipText = inputStream.readString(1, false);
	}
}
