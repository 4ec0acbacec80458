/*
 * Defines two focus ad UI kinds, picture (0) and video (1), whose values equal their slots in a
 * static array that the private constructor fills and convert scans.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EFocusAdUIType implements Serializable
{
	private static EFocusAdUIType __values[] = new EFocusAdUIType[2];

	public static final int _EFocusAdTypePicture = 0;

	public static final EFocusAdUIType EFocusAdTypePicture = new EFocusAdUIType(0,_EFocusAdTypePicture, "EFocusAdTypePicture");

	public static final int _EFocusAdTypeVideo = 1;

	public static final EFocusAdUIType EFocusAdTypeVideo = new EFocusAdUIType(1,_EFocusAdTypeVideo, "EFocusAdTypeVideo");


	public int value()
	{
		return __value;
	}

	/**
	 * Any value other than 0 or 1 returns null, so unknown incoming values need a null check.
	 */
	public static EFocusAdUIType convert(int value)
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
	
	public static EFocusAdUIType convert(String name)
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

	private EFocusAdUIType(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
