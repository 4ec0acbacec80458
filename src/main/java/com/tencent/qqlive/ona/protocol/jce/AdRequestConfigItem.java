/*
 * Carries an ad request entry flag and an SDK switch state as two tagged integers, tags 0 and 1,
 * written and read in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRequestConfigItem extends JceStruct
{
	public int adReqeustType = 0;//广告请求入口标识
	public int newSdkSwitchState = 0;//新联盟SDK开关状态

	public AdRequestConfigItem()
	{

	}

	public AdRequestConfigItem(int adReqeustType, int newSdkSwitchState)
	{
		this.adReqeustType = adReqeustType;
		this.newSdkSwitchState = newSdkSwitchState;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(adReqeustType, 0);
		outputStream.write(newSdkSwitchState, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Tag 0 is read as required, so input without it makes the read fail; tag 1 falls back to
		// the current field value.
		adReqeustType = inputStream.read(adReqeustType, 0, true);
		newSdkSwitchState = inputStream.read(newSdkSwitchState, 1, false);
	}
}
