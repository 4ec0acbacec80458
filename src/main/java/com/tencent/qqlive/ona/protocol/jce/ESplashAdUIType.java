/*
 * Defines three splash ad UI kinds with values 0 to 2 matching their array slots. Each constructor
 * call registers its instance so that convert can resolve a number or a name to it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ESplashAdUIType implements Serializable
{
	/**
	 * Must be declared above the constants and sized to their count, three; an added constant
	 * needs both a larger array and the next free slot index.
	 */
	private static ESplashAdUIType __values[] = new ESplashAdUIType[3];

	public static final int _ESplashAdTypeFullScreenPicture = 0;

	public static final ESplashAdUIType ESplashAdTypeFullScreenPicture = new ESplashAdUIType(0,_ESplashAdTypeFullScreenPicture, "ESplashAdTypeFullScreenPicture");

	public static final int _ESplashAdTypeVidVideo = 1;

	public static final ESplashAdUIType ESplashAdTypeVidVideo = new ESplashAdUIType(1,_ESplashAdTypeVidVideo, "ESplashAdTypeVidVideo");

	public static final int _ESplashAdTypeMraidRichMedia = 2;

	public static final ESplashAdUIType ESplashAdTypeMraidRichMedia = new ESplashAdUIType(2,_ESplashAdTypeMraidRichMedia, "ESplashAdTypeMraidRichMedia");

	public int value()
	{
		return __value;
	}

	public static ESplashAdUIType convert(int value)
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
	 * Case-sensitive scan of stored names that returns null when nothing matches, including for a
	 * null argument.
	 */
	public static ESplashAdUIType convert(String name)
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

	private ESplashAdUIType(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
