package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideAdDateInfo extends JceStruct
{
	public String dateKey = "";
	public ArrayList<AdInsideOrderAbstract> orderAbstractList = null;

	public AdInsideAdDateInfo()
	{
	}
	
	public AdInsideAdDateInfo(String dateKey, ArrayList<AdInsideOrderAbstract> orderAbstractList)
	{
		this.dateKey = dateKey;
		this.orderAbstractList = orderAbstractList;
	}
	@Override
	public void writeTo(JceOutputStream _os) 
	{
		if (null != dateKey)
		{
			_os.write(dateKey, 0);
		}					
		if (null != orderAbstractList)
		{
			_os.write(orderAbstractList, 1);
		}					
	}
	
	/**
	 * Holds one element only so the reader knows the element type for tag 1. The list is static
	 * and shared, so it must not be altered.
	 */
	static ArrayList<AdInsideOrderAbstract> cache_orderAbstractList;
	static 
	{
		cache_orderAbstractList = new ArrayList<AdInsideOrderAbstract>();
		AdInsideOrderAbstract orderAbstract = new AdInsideOrderAbstract();
		cache_orderAbstractList.add(orderAbstract);		
	}
	@Override
	public void readFrom(JceInputStream _is) 
	{
		dateKey = _is.readString(0, false);
		// Both tags are optional, so either may be missing from the input.
		orderAbstractList = (ArrayList<AdInsideOrderAbstract>) _is.read((Object) cache_orderAbstractList, 1, false);
	}
	
}
