/*
 * Holds the two ad pricing modes, values 1 and 2 in array slots 0 and 1, as shared instances. The
 * private constructor registers them in a static array, which the convert methods scan to map a
 * number or a name back to an instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdPriceMode implements Serializable
{
	private static EAdPriceMode __values[] = new EAdPriceMode[2];

	public static final int _EAdPriceModeCPM = 1;
	public static final EAdPriceMode EAdPriceModeCPM = new EAdPriceMode(0,_EAdPriceModeCPM, "EAdPriceModeCPM");

	public static final int _EAdPriceModeCPD = 2;
	public static final EAdPriceMode EAdPriceModeCPD = new EAdPriceMode(1,_EAdPriceModeCPD, "EAdPriceModeCPD");


	public int value()
	{
		return __value;
	}

	/**
	 * Returns null for any value other than 1 or 2, including 0.
	 */
	public static EAdPriceMode convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}
	
	public static EAdPriceMode convert(String name)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		return null;
	}
	
	
	public String toString()
	{
		return __T;
	}

	private EAdPriceMode(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
