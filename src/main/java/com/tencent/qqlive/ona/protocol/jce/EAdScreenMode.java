/*
 * Lists four ad screen modes whose wire values 0 to 3 equal their array slots. Each constructor
 * call stores the instance in the static array, so convert can look it up by number or name, and
 * value()/toString() reverse the mapping.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdScreenMode implements Serializable
{
	/**
	 * Sized to exactly four, one slot per constant; a fifth constant needs a larger array or class
	 * loading fails.
	 */
	private static EAdScreenMode __values[] = new EAdScreenMode[4];
	public static final int _EAdScreenModeUnknown = 0;
	public static final EAdScreenMode EAdScreenModeUnknown = new EAdScreenMode(0,_EAdScreenModeUnknown, "EAdScreenModeUnknown");
	public static final int _EAdScreenModeSmall = 1;
	public static final EAdScreenMode EAdScreenModeSmall = new EAdScreenMode(1,_EAdScreenModeSmall, "EAdScreenModeSmall");
	public static final int _EAdScreenModeFullScreen = 2;
	public static final EAdScreenMode EAdScreenModeFullScreen = new EAdScreenMode(2,_EAdScreenModeFullScreen, "EAdScreenModeFullScreen");
	public static final int _EAdScreenModePortraitFull = 3;
	public static final EAdScreenMode EAdScreenModePortraitFull = new EAdScreenMode(3,_EAdScreenModePortraitFull, "EAdScreenModePortraitFull");

	public int value()
	{
		return __value;
	}

	/**
	 * Returns null for values outside 0 to 3 rather than falling back to EAdScreenModeUnknown.
	 */
	public static EAdScreenMode convert(int value)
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
	
	public static EAdScreenMode convert(String name)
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

	private EAdScreenMode(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
