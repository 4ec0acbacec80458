/*
 * Combines base ad info at tag 0 with a list of corner label entries at tag 1, both optional on
 * write and on read. Decoding relies on the static templates built once when the class loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdSkinInfo extends JceStruct
{
	static AdBaseInfo cache_adBaseInfo;
	static ArrayList<AdMarkLableInfo> cache_markLableList;
	
	public AdBaseInfo adBaseInfo;
	public ArrayList<AdMarkLableInfo> markLableList;//角标信息列表

	public AdSkinInfo()
	{
		adBaseInfo = null;
		markLableList = null;
	}

	public AdSkinInfo(AdBaseInfo adBaseInfo, ArrayList<AdMarkLableInfo> markLableList)
	{
		this.adBaseInfo = null;
		this.markLableList = null;
		this.adBaseInfo = adBaseInfo;
		this.markLableList = markLableList;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (adBaseInfo != null)
		{
			outputStream.write(adBaseInfo, 0);
		}
		if (markLableList != null)
		{
			outputStream.write(markLableList, 1);
		}
	}

	public void readFrom(JceInputStream inputStream)
	{
		adBaseInfo = (AdBaseInfo)inputStream.read(cache_adBaseInfo, 0, false);
		// The list template is passed so the stream knows the element type; the result is cast to
		// a raw list.
		markLableList = (ArrayList)inputStream.read((Object)cache_markLableList, 1, false);
	}

	static 
	{
		cache_adBaseInfo = new AdBaseInfo();
		// The template list is given one AdMarkLableInfo so the reader can take the element type
		// from it.
		cache_markLableList = new ArrayList<>();
		AdMarkLableInfo markLableInfo = new AdMarkLableInfo();
		cache_markLableList.add(markLableInfo);
	}
}
