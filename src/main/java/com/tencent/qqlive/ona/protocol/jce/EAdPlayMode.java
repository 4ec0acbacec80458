/*
 * Defines a fixed set of ad play mode constants in the pre-enum style. Each constant pairs a
 * numeric wire value with its name, and the private constructor registers every instance in a
 * shared static array. The two convert methods scan that array to map a number or a name back to
 * the shared instance, while value() and toString() go the other way. Wire values skip 5, 7 and 9,
 * so from EAdPlayModeDLNA onward the array slot and the value differ.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdPlayMode implements Serializable
{
	/**
	 * Must stay declared above the constants, because static initializers run in textual order and
	 * the constructor would otherwise write into a null array. Its length must equal the constant
	 * count: an extra constant overflows it during class loading.
	 */
	private static EAdPlayMode __values[] = new EAdPlayMode[13];
	public static final int _EAdPlayModeUnknown = 0;
	public static final EAdPlayMode EAdPlayModeUnknown = new EAdPlayMode(0,_EAdPlayModeUnknown, "EAdPlayModeUnknown");
	public static final int _EAdPlayModeNormal = 1;
	public static final EAdPlayMode EAdPlayModeNormal = new EAdPlayMode(1,_EAdPlayModeNormal, "EAdPlayModeNormal");
	public static final int _EAdPlayModeLive = 2;
	public static final EAdPlayMode EAdPlayModeLive = new EAdPlayMode(2,_EAdPlayModeLive, "EAdPlayModeLive");
	public static final int _EAdPlayModeOffline = 3;
	public static final EAdPlayMode EAdPlayModeOffline = new EAdPlayMode(3,_EAdPlayModeOffline, "EAdPlayModeOffline");
	public static final int _EAdPlayModeClose = 4;
	public static final EAdPlayMode EAdPlayModeClose = new EAdPlayMode(4,_EAdPlayModeClose, "EAdPlayModeClose");
	public static final int _EAdPlayModeDLNA = 6;
	/**
	 * Array slot 5 holds value 6, and from here slot and value diverge, so never index __values by
	 * value.
	 */
	public static final EAdPlayMode EAdPlayModeDLNA = new EAdPlayMode(5,_EAdPlayModeDLNA, "EAdPlayModeDLNA");
	public static final int _EAdPlayModeHotspot = 8;
	public static final EAdPlayMode EAdPlayModeHotspot = new EAdPlayMode(6,_EAdPlayModeHotspot, "EAdPlayModeHotspot");
	public static final int _EAdPlayModeWhyMeDetail = 10;
	public static final EAdPlayMode EAdPlayModeWhyMeDetail = new EAdPlayMode(7,_EAdPlayModeWhyMeDetail, "EAdPlayModeWhyMeDetail");
	public static final int _EAdPlayModeWhyMeTab = 11;
	public static final EAdPlayMode EAdPlayModeWhyMeTab = new EAdPlayMode(8,_EAdPlayModeWhyMeTab, "EAdPlayModeWhyMeTab");
	public static final int _EAdPlayModeMultiCameraVideo = 12;
	public static final EAdPlayMode EAdPlayModeMultiCameraVideo = new EAdPlayMode(9,_EAdPlayModeMultiCameraVideo, "EAdPlayModeMultiCameraVideo");
	public static final int _EAdPlayModeHotSpotNormal = 13;
	public static final EAdPlayMode EAdPlayModeHotSpotNormal = new EAdPlayMode(10,_EAdPlayModeHotSpotNormal, "EAdPlayModeHotSpotNormal");
	public static final int _EAdPlayModeHotSpotLive = 14;
	public static final EAdPlayMode EAdPlayModeHotSpotLive = new EAdPlayMode(11,_EAdPlayModeHotSpotLive, "EAdPlayModeHotSpotLive");
	public static final int _EAdPlayModeVerticalVideo = 15;
	public static final EAdPlayMode EAdPlayModeVerticalVideo = new EAdPlayMode(12,_EAdPlayModeVerticalVideo, "EAdPlayModeVerticalVideo");

	public int value()
	{
		return __value;
	}

	/**
	 * Linear search by wire value that returns null for any unmapped number; for example,
	 * convert(6) yields EAdPlayModeDLNA while convert(5) yields null.
	 */
	public static EAdPlayMode convert(int value)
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
	
	/**
	 * Exact, case-sensitive match on the stored name; a null or unknown name returns null.
	 */
	public static EAdPlayMode convert(String name)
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

	private EAdPlayMode(int index, int value, String s)
	{
		__T = s;
		__value = value;
		// Registration happens here, once per constant, as each static field is initialized.
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
