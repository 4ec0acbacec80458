/*
 * Holds where an ad sits in a list and serializes it as tagged fields: tag 0 channel id, 1
 * relative position, 2 absolute position, 3 ad space. readFrom reads back the same tags writeTo
 * writes, so the numbers must match on both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPositionItem extends JceStruct
{
	public String channelId = "";//列表id
	public int position = 0;//相对位置（一页内第几个位置）
	public int absPosition = 0;//绝对位置
	public String adSpace = "";//广告位

	public AdPositionItem()
	{

	}

	public AdPositionItem(String channelId, int position, int absPosition, String adSpace)
	{
		this.channelId = channelId;
		this.position = position;
		this.absPosition = absPosition;
		this.adSpace = adSpace;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		// A null string is skipped rather than written, so a reader sees tag 0 as absent.
		if (channelId != null)
		{
			outputStream.write(channelId, 0);
		}
		outputStream.write(position, 1);
		outputStream.write(absPosition, 2);
		if (adSpace != null)
		{
			outputStream.write(adSpace, 3);
		}
	}

	public void readFrom(JceInputStream inputStream)
	{
		channelId = inputStream.readString(0, false);
		position = inputStream.read(position, 1, false);
		absPosition = inputStream.read(absPosition, 2, false);
		adSpace = inputStream.readString(3, false);
	}
}
