package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGetVInfoItem extends JceStruct
{
	public String videoId = "";

	public AdGetVInfoItem()
	{
	}
	
	public AdGetVInfoItem(String videoId)
	{
		this.videoId = videoId;
	}
	@Override
	public void writeTo(JceOutputStream _os) 
	{
		// A null videoId writes nothing, so the message then carries no tag 0.
		if (null != videoId)
		{
			_os.write(videoId, 0);
		}					
	}
	
	@Override
	public void readFrom(JceInputStream _is) 
	{
		videoId = _is.readString(0, false);
	}
	
}
