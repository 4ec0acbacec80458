/*
 * Holds an ad delivery time window as two longs, begin at tag 0 and end at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTimeRange extends JceStruct
{
	public long timeBegin = 0L;//广告投放时间范围
	public long timeEnd = 0L;

	public AdTimeRange()
	{

	}

	public AdTimeRange(long timeBegin, long timeEnd)
	{
		this.timeBegin = timeBegin;
		this.timeEnd = timeEnd;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(timeBegin, 0);
		outputStream.write(timeEnd, 1);
		
	}

	public void readFrom(JceInputStream inputStream)
	{
		// The current value is passed as the fallback, so a missing tag leaves the field as it
		// was, 0 for a fresh object.
		timeBegin = inputStream.read(timeBegin, 0, false);
		timeEnd = inputStream.read(timeEnd, 1, false);
	}
}
