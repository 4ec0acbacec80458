package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * adBaseInfo uses tag 0, from uses tag 1 and dataKey uses tag 2, in both writeTo and readFrom.
 */
public final class AdHotWordInfo extends JceStruct
{
	public AdBaseInfo adBaseInfo = null;
	public int from = 0;
	public String dataKey = "";
	
	public AdHotWordInfo()
	{
	}
	
	public AdHotWordInfo( AdBaseInfo adBaseInfo, int from, String dataKey)
	{
		this.adBaseInfo = adBaseInfo;
		this.from = from;
		this.dataKey = dataKey;
	}
	@Override
	public void writeTo(JceOutputStream _os) 
	{
		if (null != adBaseInfo)
		{
			_os.write(adBaseInfo, 0);
		}					
		_os.write(from, 1);
		if (null != dataKey)
		{
			_os.write(dataKey, 2);
		}					
	}
	
	static AdBaseInfo cache_adBaseInfo;
	static 
	{
		cache_adBaseInfo = new AdBaseInfo();
	}
	@Override
	public void readFrom(JceInputStream _is) 
	{
		adBaseInfo = (AdBaseInfo) _is.read(cache_adBaseInfo, 0, false);
		// Passing from as its own default keeps the current value when tag 1 is absent.
		from = _is.read(from, 1, false);
		dataKey = _is.readString(2, false);
	}
	
}
